/*
 * String resource identifiers as compile-time int constants; each value is a key that is resolved
 * to text at run time, not the text itself, and all values are distinct and ascend in declaration
 * order.
 */
package io.fenteno;

public abstract class R$string {
    /**
     * The seven cancel-survey reason keys run consecutively from 2132017516 to 2132017522,
     * matching in count the reason1 to reason7 view ids, though each is still a separate constant.
     */
    public static final int ply_cancel_survey_reason_1 = 2132017516;

    public static final int ply_cancel_survey_reason_2 = 2132017517;

    public static final int ply_cancel_survey_reason_3 = 2132017518;

    public static final int ply_cancel_survey_reason_4 = 2132017519;

    public static final int ply_cancel_survey_reason_5 = 2132017520;

    public static final int ply_cancel_survey_reason_6 = 2132017521;

    public static final int ply_cancel_survey_reason_7 = 2132017522;

    public static final int ply_configuration_error = 2132017524;

    /**
     * The ply_in_app_ keys have unique values, so any one of them can be picked by a switch or a
     * map on an error kind without clashes.
     */
    public static final int ply_in_app_absent_receipt = 2132017525;

    public static final int ply_in_app_already_being_purchased_error = 2132017526;

    public static final int ply_in_app_already_being_restored_error = 2132017527;

    public static final int ply_in_app_already_subscribed_error = 2132017528;

    public static final int ply_in_app_client_invalid_error = 2132017529;

    public static final int ply_in_app_cloud_permission_error = 2132017530;

    public static final int ply_in_app_cloud_service_revoked_error = 2132017531;

    public static final int ply_in_app_error_pending = 2132017532;

    public static final int ply_in_app_network_error = 2132017534;

    public static final int ply_in_app_no_product_found_error = 2132017535;

    public static final int ply_in_app_parsing_error = 2132017536;

    public static final int ply_in_app_partial_restore_partial_with_errors = 2132017537;

    public static final int ply_in_app_payment_cancelled_error = 2132017538;

    public static final int ply_in_app_payment_not_allowed_error = 2132017540;

    /**
     * Values jump here from 2132017540 to 2132017565, so ids are not contiguous even within a
     * group and cannot be found by adding an offset to a neighbour.
     */
    public static final int ply_in_app_product_not_available_error = 2132017565;

    public static final int ply_in_app_restore_status_errors = 2132017568;

    public static final int ply_in_app_restore_status_nothing = 2132017569;

    public static final int ply_in_app_unknown_error = 2132017570;

    public static final int ply_in_app_validation_failed = 2132017571;

    public static final int ply_in_app_validation_timed_out = 2132017572;

    /**
     * The ply_modal_ keys come in sets of a title, a content or description, and button text, and
     * each part is its own constant to be resolved separately.
     */
    public static final int ply_modal_alert_in_app_deferred_button = 2132017575;

    public static final int ply_modal_alert_in_app_deferred_content = 2132017576;

    public static final int ply_modal_alert_in_app_deferred_title = 2132017577;

    public static final int ply_modal_alert_in_app_error_button = 2132017578;

    public static final int ply_modal_alert_in_app_error_title = 2132017579;

    public static final int ply_modal_alert_in_app_restoration_error_title = 2132017580;

    public static final int ply_modal_alert_in_app_restore_status_success_content = 2132017581;

    public static final int ply_modal_alert_in_app_success_button = 2132017582;

    public static final int ply_modal_alert_in_app_success_content = 2132017583;

    public static final int ply_modal_alert_in_app_success_title = 2132017584;

    public static final int ply_modal_alert_in_app_successfull_restore_message_title = 2132017586;

    public static final int ply_modal_change_plan_different_store_cancel_button = 2132017587;

    public static final int ply_modal_change_plan_different_store_content = 2132017588;

    public static final int ply_modal_change_plan_different_store_continue_button = 2132017589;

    public static final int ply_modal_change_plan_different_store_title = 2132017590;

    public static final int ply_modal_downgrade_button = 2132017591;

    public static final int ply_modal_downgrade_description = 2132017592;

    public static final int ply_modal_downgrade_title = 2132017593;

    public static final int ply_modal_huawei_not_logged_button = 2132017594;

    public static final int ply_modal_huawei_not_logged_description = 2132017595;

    public static final int ply_modal_huawei_not_logged_title = 2132017596;

    public static final int ply_price_free = 2132017598;

    /**
     * The two pattern keys hold only ids; any placeholders that their text expects are defined
     * with the text itself and cannot be checked from this class.
     */
    public static final int ply_subscription_cancel_pattern = 2132017600;

    public static final int ply_subscription_renew_pattern = 2132017603;

    public static final int ply_subscriptions_active_group_title = 2132017607;

    public static final int ply_subscriptions_title = 2132017609;

    /**
     * The three ply_unsubscribe_ groups each hold a title, a content and a button key for one
     * store, so each store has three constants that go together.
     */
    public static final int ply_unsubscribe_amazon_button = 2132017610;

    public static final int ply_unsubscribe_amazon_content = 2132017611;

    public static final int ply_unsubscribe_amazon_title = 2132017612;

    public static final int ply_unsubscribe_google_button = 2132017616;

    public static final int ply_unsubscribe_google_content = 2132017617;

    /**
     * This final key holds the largest value, 2132017618, and closes the ascending run.
     */
    public static final int ply_unsubscribe_google_title = 2132017618;

}
