/*
 * View identifiers kept as compile-time int constants, so they are inlined wherever they are used;
 * every value here is distinct and rises in declaration order, so any of them can serve as a
 * switch case label.
 */
package io.fenteno;

public abstract class R$id {
    /**
     * The three buttonCancel ids have consecutive values, 2131427585 to 2131427587, yet each is
     * its own constant rather than an offset from the first.
     */
    public static final int buttonCancelContent = 2131427585;

    public static final int buttonCancelSubscription = 2131427586;

    public static final int buttonCancelTitle = 2131427587;

    public static final int buttonCloseTemplate = 2131427588;

    public static final int buttonOk = 2131427589;

    public static final int buttonRestore = 2131427591;

    public static final int cancellationFragment = 2131427598;

    public static final int content = 2131427653;

    public static final int contentLoadingProgress = 2131427654;

    public static final int detailFragment = 2131427706;

    public static final int emptyLabel = 2131427752;

    public static final int explainBlock = 2131427765;

    public static final int fragmentContainer = 2131427793;

    public static final int image = 2131427893;

    public static final int imageSubscription = 2131427894;

    public static final int layoutOptionDetail = 2131427919;

    public static final int layoutOptions = 2131427920;

    public static final int optionCheck = 2131428165;

    public static final int optionPrice = 2131428166;

    public static final int optionTitle = 2131428167;

    public static final int plyFragment = 2131428203;

    public static final int progressBar = 2131428221;

    public static final int qrCode = 2131428227;

    /**
     * reason1 to reason7 run consecutively from 2131428233 to 2131428239, and none of them
     * collides with any other id in this class.
     */
    public static final int reason1 = 2131428233;

    public static final int reason2 = 2131428234;

    public static final int reason3 = 2131428235;

    public static final int reason4 = 2131428236;

    public static final int reason5 = 2131428237;

    public static final int reason6 = 2131428238;

    public static final int reason7 = 2131428239;

    public static final int recyclerView = 2131428242;

    public static final int scrollContent = 2131428271;

    public static final int subscriptionArrow = 2131428397;

    public static final int subscriptionDescription = 2131428398;

    public static final int subscriptionImage = 2131428403;

    public static final int subscriptionRenewDate = 2131428407;

    public static final int subscriptionTitle = 2131428410;

    public static final int title = 2131428461;

    public static final int toolbar = 2131428469;

    public static final int url = 2131428506;

    public static final int verticalGridView = 2131428510;

    /**
     * webView holds the largest value here, 2131428523, since the values ascend down the class.
     */
    public static final int webView = 2131428523;

}
