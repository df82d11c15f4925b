/*
 * Implements a sign-in button as a FrameLayout that inflates a background view, an icon and a text
 * label. Every constructor runs init. init inflates and binds the children, stores the context,
 * sets a themed ripple foreground, picks the text for the current locale through
 * AppleSigninLocalizer and applies the BLACK style. After that the public setters change the text,
 * text color, style or the background's layout params, and all of them depend on the views bound
 * in init.
 */
package com.prirovan.connector.sdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import androidx.core.content.ContextCompat;
import androidx.core.content.ContextCompat;

import com.prirovan.connector.sdk.R;
import com.prirovan.connector.sdk.util.AppleSigninLocalizer;

public class AppleSignInButton extends FrameLayout {
    /**
     * Needed for resource lookups in setText(int) and setStyle; it is null until init assigns it.
     */
    private Context context;

    private TextView buttonText;
    private ImageView icon;
    private View background;

    public enum Style {
        BLACK,
        WHITE,
        WHITE_OUTLINE
    }

    public AppleSignInButton(Context context) {
        super(context);
        init(context);
    }

    public void setText(String text) {
        buttonText.setText(text);
    }

    public void setText(int id) {
        setText(context.getResources().getString(id));
    }

    public AppleSignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppleSignInButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void bindView(View rootView) {
        buttonText = (TextView) rootView.findViewById(R.id.apple_sign_in_text);
        icon = (ImageView) rootView.findViewById(R.id.apple_sign_in_icon);
        background = (View) rootView.findViewById(R.id.apple_sign_in_background);
    }

    private void init(Context context) {
        // With attachToRoot set to true, the inflated children are added to this FrameLayout and
        // rootView is this view itself, so bindView searches those children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_apple_signin_button, this, true);
        bindView(rootView);
        // This must be assigned before the setStyle call below, which passes the context to
        // ContextCompat.getColor; moving it later would pass a null context.
        this.context = context;

        // Ripple/highlight foreground taken from the theme's selectableItemBackground
        TypedValue value = new TypedValue();
        // resolveRefs is true so that value.resourceId names the drawable behind the theme
        // attribute, not another reference.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        int attributeResourceId = value.resourceId;
        Drawable selectableDrawable = ContextCompat.getDrawable(context, attributeResourceId);
        setForeground(selectableDrawable);

        // The label is chosen once, here; a later locale change leaves it as is unless setText is
        // called.
        Locale locale = context.getResources().getConfiguration().locale;
        setText(AppleSigninLocalizer.getButtonText(locale));

        setStyle(Style.BLACK);
    }

    public void setButtonLayoutParams(FrameLayout.LayoutParams layoutParams) {
        // Only the background child is resized. The outer frame and the text and icon siblings
        // keep their own params.
        background.setLayoutParams(layoutParams);
    }

    /**
     * BLACK pairs white text with the white icon. Both WHITE styles use black text and the dark
     * icon and differ only in background drawable. Each call overwrites any color set earlier
     * through setTextColor.
     */
    public void setStyle(Style style) {
        switch (style) {
            case BLACK:
                background.setBackgroundResource(R.drawable.bg_apple_sign_in_black);
                setTextColor(ContextCompat.getColor(context, R.color.white));
                icon.setImageResource(R.drawable.ic_apple_white);
                break;
            case WHITE:
                background.setBackgroundResource(R.drawable.bg_apple_sign_in_white);
                setTextColor(ContextCompat.getColor(context, R.color.black));
                icon.setImageResource(R.drawable.ic_apple);
                break;
            case WHITE_OUTLINE:
                background.setBackgroundResource(R.drawable.bg_apple_sign_in_white_outline);
                setTextColor(ContextCompat.getColor(context, R.color.black));
                icon.setImageResource(R.drawable.ic_apple);
                break;
        }
    }

    public void setTextColor(int color) {
        buttonText.setTextColor(color);
    }
}
