/*
 * Layout resource identifiers as compile-time int constants, inlined at each use; all 21 values
 * are distinct and ascend in declaration order.
 */
package io.fenteno;

public abstract class R$layout {
    public static final int ply_activity = 2131624185;

    public static final int ply_activity_subscriptions = 2131624186;

    public static final int ply_activity_tv_link = 2131624187;

    public static final int ply_activity_webview = 2131624188;

    public static final int ply_fragment_subscription_cancellation = 2131624189;

    /**
     * Each _tv layout id is a constant distinct from its plain counterpart, for example 2131624189
     * against 2131624190 here, so picking a variant means passing a different constant.
     */
    public static final int ply_fragment_subscription_cancellation_tv = 2131624190;

    public static final int ply_fragment_subscription_detail = 2131624191;

    public static final int ply_fragment_subscriptions = 2131624192;

    public static final int ply_fragment_template = 2131624193;

    public static final int ply_fragment_tv_subscription_detail = 2131624194;

    public static final int ply_fragment_tv_subscriptions = 2131624195;

    public static final int ply_item_subscription_button_cancel_tv = 2131624197;

    public static final int ply_item_subscription_cancel_reason = 2131624198;

    public static final int ply_item_subscription_list = 2131624199;

    public static final int ply_item_subscription_list_header = 2131624200;

    public static final int ply_item_subscription_list_header_tv = 2131624201;

    public static final int ply_item_subscription_list_tv = 2131624202;

    public static final int ply_item_subscription_option = 2131624203;

    public static final int ply_item_subscription_option_tv = 2131624204;

    /**
     * The two template layout ids, 2131624205 and 2131624206, are adjacent in value but separate
     * constants, like the _tv pairs above.
     */
    public static final int ply_template_tv_view = 2131624205;

    public static final int ply_template_view = 2131624206;

}
