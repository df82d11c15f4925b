/*
 * Turns a Play Billing purchase and its SKU details into a single-item record and renders it as
 * object-literal text with transaction ID, total, product, quantity, tax-inclusive price and plan.
 * The constructor reads the order ID, price, SKU, quantity and subscription period and wraps them
 * in value holders. toString reads them back from the first item. Equality and hash combine the
 * order ID, price holder and item list.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import kotlin.collections.CollectionsKt;
import text.HtmlBuilder;

import java.util.List;

public final class PurchaseRecord {

    public final String orderId;
    public final TaggedValue price;
    public final List items;

    public PurchaseRecord(Purchase purchase, SkuDetails skuDetails) {
        String str = purchase.getOrderId();
        String priceString = skuDetails.getPrice();
        // The total is tagged with type 1; the plan below uses type 0.
        TaggedValue priceTagged = new TaggedValue(priceString, 1);

        String sku = skuDetails.getSku();
        AppLogger product = new AppLogger(sku, 0);

        // quantity from the purchase JSON, defaulting to 1
        int qty = purchase.getQuantity();
        // Quantity becomes decimal text, so 2 is stored as "2".
        String quantity = String.valueOf(qty);

        // priceWithTax
        String priceWithTaxStr = skuDetails.getPrice();
        PriceValue priceVal = new PriceValue(priceWithTaxStr);

        // attributes plan
        String plan = skuDetails.getSubscriptionPeriod();
        TaggedValue planTagged = new TaggedValue(plan, 0);

        PurchaseItem2 item = new PurchaseItem2(product, quantity, priceVal, planTagged);
        // The list always holds exactly this one item, so the index 0 reads in toString are in
        // range.
        this.items = CollectionsKt.listOf(item);
        this.orderId = str;
        this.price = priceTagged;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PurchaseRecord)) return false;

        PurchaseRecord that = (PurchaseRecord) o;

        // The order ID must be non-null or this throws NullPointerException, and the same holds in
        // hashCode.
        if (!orderId.equals(that.orderId)) return false;
        if (!price.equals(that.price)) return false;
        if (!items.equals(that.items)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination over the same three fields that equals
        // compares, keeping hash and equality consistent.
        int result = orderId.hashCode();
        result = 31 * result + price.hashCode();
        result = 31 * result + items.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Builds the text up to the opening quote of the plan value, appending each field as-is
        // between fixed fragments.
        StringBuilder builder = new StringBuilder(
                "\n                {\n" +
                        "                    transactionID: \"").append(this.orderId).append(
                "\",\n" +
                        "                    total: {\n" +
                        "                        transactionTotal: \"").append(this.price.value).append(
                "\"\n" +
                        "                    },\n" +
                        "                    item: [\n" +
                        "                        {\n" +
                        "                            productInfo: {\n" +
                        "                                productID: \"").append(((PurchaseItem2) this.items.get(0)).product.value).append(
                "\"\n" +
                        "                            },\n" +
                        "                            quantity: \"").append(((PurchaseItem2) this.items.get(0)).quantity).append(
                "\",\n" +
                        "                            price: {\n" +
                        "                                priceWithTax: \"").append(((PurchaseItem2) this.items.get(0)).price.value).append(
                "\"\n" +
                        "                            },\n" +
                        "                            attributes: {\n" +
                        "                                \"plan\": \"");
        // The builder, the plan string and the closing text are handed to HtmlBuilder.build, and
        // its result is returned.
        return HtmlBuilder.build(
                builder,
                ((PurchaseItem2) this.items.get(0)).period.value,
                "\"\n" +
                        "                            }\n" +
                        "                        }\n" +
                        "                    ]\n" +
                        "                }\n" +
                        "            "
        );
    }
}
