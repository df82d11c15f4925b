/*
 * Packs many unrelated orderings into one Comparator. The kind given at construction selects which
 * casts and fields compare uses, so callers must pass only objects of the type that kind expects,
 * or a ClassCastException follows. View kinds delegate to compareViews and string kinds to
 * compareStrings, and each of these switches on the same kind again. Most kinds sort ascending by
 * a single name, index or value; several use tie-breaking keys or descending order. No state is
 * held beyond kind.
 */
package sorting;

import android.view.View;

import androidx.recyclerview.widget.e0_2;
import androidx.recyclerview.widget.t_2;

import ch.nzz.vamp.data.model.Municipalities;

import com.google.android.gms.common.api.Scope;
import kotlin.comparisons.ComparisonsKt;

import ordering.OrderedItem;

import entities.ClassDescriptor;
import entities.RegionAdapter;
import entities.RegionItem;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

import views.ViewCompatMap;
import androidx.core.view.ViewCompat;

import configs.KeyedItem;

import actions.JsAction;

import actioninfo.JsActionInfo;

import timing.ItemPair;
import timing.MetricItem;
import timing.TimedItem;

import values.NamedValue;

import lookup.ClassDescriptors;

import kotlin.jvm.internal.Intrinsics;

public final class MultiComparator implements Comparator {
  /**
   * Kind 14: orders RegionItems through RegionAdapter.compareRegions, and a null answer counts as
   * equal.
   */
  public static final MultiComparator DEFAULT = new MultiComparator(14);
  public final int kind;

  public MultiComparator(int kind) {
    this.kind = kind;
  }

  public final int compareViews(View left, View right) {
    int result;
    switch (kind) {
      case 0:
        WeakHashMap weakHashMap = ViewCompatMap.viewMap;
        // Views with the greater depth come first.
        float m = ViewCompat.getZ(left);
        float m2 = ViewCompat.getZ(right);
        if (m > m2) {
          return -1;
        }
        return m < m2 ? 1 : 0;
      // Non-full-span views come before full-span ones. For example, a full-span left against a
      // normal right returns 1, so left sorts after. Views with the same span flag go by ascending
      // position.
      case 4:
        layout.SpanLayoutParams leftLp = (layout.SpanLayoutParams) left.getLayoutParams();
        layout.SpanLayoutParams rightLp = (layout.SpanLayoutParams) right.getLayoutParams();
        boolean leftFullSpan = leftLp.fullSpan;
        if (leftFullSpan != rightLp.fullSpan) {
          return leftFullSpan ? 1 : -1;
        }
        result = leftLp.position - rightLp.position;
        break;

      // Kind 8 lands here and orders views by their top edge, the higher view first.
      default:
        return left.getTop() - right.getTop();
    }
    return result;
  }

  public final int compareStrings(String left, String right) {
    switch (kind) {
      // After the skipped prefix, the first differing character decides. If the compared range
      // matches, the shorter string comes first. Example: "abcdX" against "wxyzX1" matches at
      // index 4, min is 5, and lengths 5 < 6 give -1.
      case 18:
        Intrinsics.checkNotNullParameter(left, "a");
        Intrinsics.checkNotNullParameter(right, "b");
        int min = Math.min(left.length(), right.length());
        // The first four characters are not compared.
        for (int i = 4; i < min; i++) {
          char charAt = left.charAt(i);
          char charAt2 = right.charAt(i);
          if (charAt != charAt2) {
            return Intrinsics.compare(charAt, charAt2) < 0 ? -1 : 1;
          }
        }
        int length = left.length();
        int length2 = right.length();
        if (length == length2) {
          return 0;
        }
        return length < length2 ? -1 : 1;

      // Kind 24: shorter strings come first, and only strings of equal length are compared
      // lexicographically, so "b" sorts before "aa".
      default:
        return left.length() == right.length() ? left.compareTo(right) : left.length() - right.length();
    }
  }

  @Override
  public final int compare(Object left, Object right) {
    int result;
    int compareTo;
    switch (kind) {
      case 0:
        return compareViews((View) left, (View) right);
      // Kinds 1 and 3 sort ascending by a single int field, using subtraction.
      case 1:
        t_2 item1 = (t_2) left;
        t_2 item2 = (t_2) right;
        return item1.a - item2.a;
      // Entries with a non-null d come first, then those with a set to true. After that, larger b
      // comes first, and ties go by ascending c.
      case 2:
        e0_2 item12 = (e0_2) left;
        e0_2 item22 = (e0_2) right;
        if ((item12.d == null) != (item22.d == null)) {
          return item12.d != null ? -1 : 1;
        }
        boolean z = item12.a;
        if (z != item22.a) {
          return z ? -1 : 1;
        }
        result = item22.b - item12.b;
        if (result != 0) {
          return result;
        }
        result = item12.c - item22.c;
        if (result != 0) {
          return result;
        }
        return 0;
      case 3:
        layout.SpanInfo item13 = (layout.SpanInfo) left;
        layout.SpanInfo item23 = (layout.SpanInfo) right;
        return item13.index - item23.index;
      case 4:
        return compareViews((View) left, (View) right);
      case 5:
        // compareValues puts a null key or name before any non-null one.
        return ComparisonsKt.compareValues((String)((Map.Entry) left).getKey(), (String)((Map.Entry) right).getKey());
      case 6:
        return ComparisonsKt.compareValues(((Municipalities.GemeindeItem)left).getName(), ((Municipalities.GemeindeItem)right).getName());
      case 7:
        Scope scope = (Scope) left;
        Scope scope2 = (Scope) right;
        return scope.getScopeUri().compareTo(scope2.getScopeUri());
      case 8:
        return compareViews((View) left, (View) right);
      case 9:
        // Kinds 9 and 10 both use natural ordering; both branches of the inner switch make the
        // same call.
        Comparable comparable = (Comparable) left;
        Comparable comparable2 = (Comparable) right;
        switch (kind) {
          case 9:
            compareTo = comparable.compareTo(comparable2);
            break;
          default:
            compareTo = comparable.compareTo(comparable2);
        }
        return compareTo;

      case 10:
        comparable = (Comparable) left;
        comparable2 = (Comparable) right;
        int compareTo3;
        switch (kind) {
          case 9:
            compareTo3 = comparable.compareTo(comparable2);
            break;
          default:
            compareTo3 = comparable.compareTo(comparable2);
        }
        return compareTo3;

      case 11:
        KeyedItem keyedItem1 = (KeyedItem) left;
        KeyedItem KeyedItem2 = (KeyedItem) right;
        if (keyedItem1.key.equals(KeyedItem2.key)) {
          return 0;
        }
        // The "app_config" entry sorts first.
        return keyedItem1.key.equals("app_config") ? -1 : 1;

      case 12:
        return ComparisonsKt.compareValues(((Method) left).getName(), ((Method) right).getName());
      case 13:
        return ComparisonsKt.compareValues(((JsActionInfo)(JsAction) left).getName(), ((JsActionInfo)(JsAction) right).getName());
      case 14:
        // The boxed Integer from compareRegions is unboxed on return.
        Integer compareRegions = RegionAdapter.compareRegions((RegionItem) left, (RegionItem) right);
        return compareRegions == null ? 0 : compareRegions;

      case 15:
        return ComparisonsKt.compareValues(ClassDescriptors.of((ClassDescriptor) left).getName(), ClassDescriptors.of((ClassDescriptor) right).getName());
      case 16:
        return ComparisonsKt.compareValues(ClassDescriptors.of((ClassDescriptor) left).getName(), ClassDescriptors.of((ClassDescriptor) right).getName());
      // Left and right are swapped, so constructors with more parameters come first. For example,
      // 3 against 1 calls compareValues(1, 3), which is negative, so the 3-parameter constructor
      // sorts first.
      case 17:
        return ComparisonsKt.compareValues(((Constructor)right).getParameterTypes().length, ((Constructor)left).getParameterTypes().length);
      case 18:
        return compareStrings((String) left, (String) right);
      case 19:
        // Kind 19: ascending priority, and a null priority sorts first.
        return ComparisonsKt.compareValues(((NamedValue) left).priority, ((NamedValue) right).priority);
      case 20:
        // Orders by primary.valueWith(secondary), and ties go by ascending primary.detail.value.
        OrderedItem pair1 = (OrderedItem) left;
        OrderedItem pair2 = (OrderedItem) right;
        int compare3 = Intrinsics.compare(pair1.primary.valueWith(pair1.secondary), pair2.primary.valueWith(pair2.secondary));
        return compare3 == 0 ? Intrinsics.compare(pair1.primary.detail.value, pair2.primary.detail.value) : compare3;

      case 21:
        MetricItem item14 = (MetricItem) left;
        MetricItem item24 = (MetricItem) right;
        return Intrinsics.compare(item14.primaryValue(), item24.primaryValue());
      // Kinds 22 and 23 compare primary values first and break ties with the secondary item's
      // secondaryValue.
      case 22:
        ItemPair item15 = (ItemPair) left;
        ItemPair item25 = (ItemPair) right;
        int compare2 = Intrinsics.compare(item15.primary().primaryValue(), item25.primary().primaryValue());
        return compare2 == 0 ? Intrinsics.compare(item15.secondary().secondaryValue(), item25.secondary().secondaryValue()) : compare2;

      case 23:
        TimedItem item16 = (TimedItem) left;
        TimedItem item26 = (TimedItem) right;
        int compare = Intrinsics.compare(item16.primaryValue(), item26.primaryValue());
        return compare == 0 ? Intrinsics.compare(item16.secondary().secondaryValue(), item26.secondary().secondaryValue()) : compare;

      case 24:
        return compareStrings((String) left, (String) right);
      // Kinds above 24 order map entries by key length, longest first. For example, keys "abc" and
      // "a" give 1 - 3 = -2, so "abc" comes first.
      default:
        Map.Entry entry = (Map.Entry) left;
        return ((String) ((Map.Entry) right).getKey()).length() - ((String) entry.getKey()).length();
    }
  }
}
