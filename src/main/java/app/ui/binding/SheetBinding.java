/*
 * Holds the views of two sheets in one class: the first constructor fills the login fields, the
 * second fills the municipality fields and shares only root with the login sheet. Both
 * constructors set root, so getRoot works for either sheet, while the fields belonging to the
 * other sheet stay null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.nzz.vamp.views.customfont.FontButton;
import ch.nzz.vamp.views.customfont.FontTextView;

/**
 * Binds the login screen (fragment_login): its header with back button, logo and title, the
 * container of the login steps, the footer button and the progress overlay.
 */
public final class SheetBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout progressBar;
    public final View footerButton;
    public final ConstraintLayout header;
    public final ImageView headerBack;
    public final ImageView headerLogo;
    public final Space headerSpace;
    public final FontTextView headerTitle;
    public final FragmentContainerView stepsContainer;

    /**
     * Parameters arrive in field order; the FontButton is stored as a plain View in footerButton,
     * so button methods need a cast.
     */
    public SheetBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, FontButton fontButton,
            ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2, Space space,
            FontTextView fontTextView, FragmentContainerView fragmentContainerView) {
        this.root = constraintLayout;
        this.progressBar = frameLayout;
        this.footerButton = fontButton;
        this.header = constraintLayout2;
        this.headerBack = imageView;
        this.headerLogo = imageView2;
        this.headerSpace = space;
        this.headerTitle = fontTextView;
        this.stepsContainer = fragmentContainerView;
    }

    // The municipality sheet (fragment_gemeinden, GemeindenFragment): the search field, the lists of
    // all and of the selected municipalities, the done button, and the row that opens the
    // municipalities' page with the view that row's click is handed to.
    public EditText gemeindenSearch;
    /**
     * Unlike the final login fields above, these municipality fields are not final, so they can be
     * assigned after construction.
     */
    public RecyclerView gemeindenList;
    public RecyclerView selectedGemeindenList;
    public View doneButton;
    public View pageRow;
    public View clickTarget;

    public SheetBinding(ConstraintLayout constraintLayout, EditText editText, RecyclerView recyclerView,
            RecyclerView recyclerView2, View view, View view2, View view3) {
        // Delegating with nulls leaves every login field except root null; the final fields have
        // to be assigned by a constructor, and this is how they get a value for the municipality
        // sheet.
        this(constraintLayout, null, null, null, null, null, null, null, null);
        this.gemeindenSearch = editText;
        this.gemeindenList = recyclerView;
        this.selectedGemeindenList = recyclerView2;
        this.doneButton = view;
        this.pageRow = view2;
        this.clickTarget = view3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
