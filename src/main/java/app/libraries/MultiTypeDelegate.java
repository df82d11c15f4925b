/*
 * Bundles many unrelated callback and adapter roles into one class: type records which role an
 * instance was built for, and delegate holds the object that role works on. Methods with several
 * behaviours switch on type, and each method casts delegate to the class it expects, so calling a
 * method outside the instance's role fails with a ClassCastException. The roles shown cover card
 * background sizing, child placement in a grid-style layout, menu callbacks, ContentInfo
 * accessors, Glide loader factories and image header reads, drawer and pager actions, and
 * forwarding of billing results.
 */
package app.libraries;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.d4_2;
import androidx.appcompat.widget.o2_2;
import androidx.cardview.widget.CardView;
import androidx.cardview.widget.f_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.o0_2;
import androidx.leanback.widget.n_2;
import androidx.leanback.widget.o_2;
import androidx.leanback.widget.q_2;
import androidx.leanback.widget.w0_2;
import androidx.media.AudioAttributesCompat;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import e0.l_2;

import app.engine.callback.w_2;
import app.engine.callback.x_2;
import app.engine.callback.z_2;

import app.tasks.r0_2;

import g6.j_2;

import i6.b0_2;
import i6.h0_2;
import i6.i0_2;
import i6.u_2;
import i6.y_2;

import j.i_2;
import j.m_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import m0.g_2;
import m0.t_2;

import n0.v_2;

import va.h_2;

import billing.r_2;
import billing.s;

public class MultiTypeDelegate implements f.c_2, o2_2, m_2, androidx.cardview.widget.d_2, l_2, g_2, v_2, r_2, c6.c_2, w6.a_2, i6.c_2, i6.v_2, h0_2, e8.b_2 {

    /**
     * The object an instance wraps; its runtime class depends on which constructor ran and on
     * type, and the int-only constructor creates it itself.
     */
    public Object delegate;
    /**
     * Fixed at construction; it selects the branch taken by the switch-based methods f, v, x, e, h
     * and toString.
     */
    public final int type;
    public static volatile MultiTypeDelegate instance;


    /**
     * Creates delegate from type alone: the listed types get a specific object, and every other
     * type gets an empty HashSet, the kind of set LibraryVersionSet.describe expects to find in
     * its holder.
     */
    public MultiTypeDelegate(final int type) {
        this.type = type;

        switch (this.type) {
            case 13:
                final int version = AudioAttributesCompat.b;
                this.delegate = new h1.b_2();
                break;
            case 3:
                this.delegate = new ArrayDeque();
                break;
            case 28:
                this.delegate = new android.support.v4.media.session.m_2((Object) null);
                break;
            case 25:
                // Type 25 passes this into the new object, and f reads that object back for type
                // 25.
                this.delegate = new android.support.v4.media.session.m_2(this, 18);
                break;
            case 8:
                this.delegate = new RectF();
                break;
            default:
                this.delegate = new HashSet();
        }
    }


    /**
     * Accepts any object under any type without checks, so the caller must pair them so that later
     * casts succeed.
     */
    public MultiTypeDelegate(final Object delegate, final int type) {
        this.type = type;
        this.delegate = delegate;
    }


    public MultiTypeDelegate(final WorkDatabase workDatabase) {
        this.type = 18;
        h_2.o(workDatabase, "workDatabase");
        this.delegate = workDatabase;
    }


    /**
     * Fixes type 10 so that toString prints the ContentInfoCompat form; getClass throws
     * NullPointerException on a null argument before anything is stored.
     */
    public MultiTypeDelegate(ContentInfo wrapped1) {
        this.type = 10;
        wrapped1.getClass();

        this.delegate = (ContentInfo) wrapped1;
    }


    /**
     * Returns the f_2 drawable that y stores in the wrapper's a field, so for a given card view y
     * must run before any other card method.
     */
    public static f_2 unwrapCardDelegate(androidx.cardview.widget.c_2 cardView) {
        return (f_2) ((androidx.cardview.widget.a_2) cardView).a;
    }


    @Override
    public final void A(androidx.cardview.widget.c_2 cardView) {

    }


    @Override
    public final void B(androidx.cardview.widget.c_2 cardView, float f) {
        // Passes the drawable's current h as the second value, so only the first value changes;
        // unlike F and k, this method does not rerun o.
        f_2 cardViewDelegate = unwrapCardDelegate(cardView);
        cardViewDelegate.c(f, cardViewDelegate.h);
    }


    @Override
    public final ContentInfo C() {
        return (ContentInfo) delegate;
    }


    @Override
    public final int d() {
        return ((ContentInfo) this.delegate).getSource();
    }

    @Override
    public final Object t(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public final Class b() {
        return ByteBuffer.class;
    }


    @Override
    public final void D(androidx.cardview.widget.c_2 cardView1) {
        // Copies preventCornerOverlap from the CardView onto the drawable and invalidates it, then
        // reruns o so the padding and minimum size are read again.
        f_2 cardViewDelegate = unwrapCardDelegate(cardView1);
        androidx.cardview.widget.a_2 cardView = (androidx.cardview.widget.a_2) cardView1;
        boolean preventCornerOverlap = cardView.b.getPreventCornerOverlap();
        cardViewDelegate.o = preventCornerOverlap;
        cardViewDelegate.invalidateSelf();
        o(cardView);
    }

    @Override
    public final void E(androidx.cardview.widget.c_2 cardView, ColorStateList colorStateList) {
        f_2 cardViewDelegate = unwrapCardDelegate(cardView);
        cardViewDelegate.b(colorStateList);
        cardViewDelegate.invalidateSelf();
    }

    @Override
    public final void F(androidx.cardview.widget.c_2 cardView, float f) {
        // Keeps the current j as the first value and replaces the second, then recomputes the
        // padding and minimum size.
        f_2 cardViewDelegate = unwrapCardDelegate(cardView);
        cardViewDelegate.c(cardViewDelegate.j, f);
        this.o(cardView);
    }

    @Override
    public final float a(androidx.cardview.widget.c_2 cardView) {
        return unwrapCardDelegate(cardView).h;
    }

    @Override
    public final ColorStateList j(androidx.cardview.widget.c_2 cardView) {
        return unwrapCardDelegate(cardView).k;
    }

    /**
     * Rejects a negative radius with IllegalArgumentException. Adding 0.5 before truncation rounds
     * half up, so 3.4 becomes 3 and 3.5 becomes 4.
     */
    @Override
    public final void k(androidx.cardview.widget.c_2 cardView, float f) {
        f_2 cardViewDelegate = unwrapCardDelegate(cardView);
        if (f < 0.0F) {
            StringBuilder message = new StringBuilder();
            message.append("Invalid radius ");
            message.append(f);
            message.append(". Must be >= 0");
            throw new IllegalArgumentException(message.toString());
        } else {
            // the radius is rounded to whole pixels
            float radius = (float)((int)(f + 0.5F));
            // The drawable is marked through l and invalidated only when the rounded radius
            // differs from the stored one, but o runs on every valid call.
            if (cardViewDelegate.f != radius) {
                cardViewDelegate.f = radius;
                cardViewDelegate.l = true;
                cardViewDelegate.invalidateSelf();
            }

            this.o(cardView);
        }
    }

    @Override
    public final float n(androidx.cardview.widget.c_2 cardView) {
        return unwrapCardDelegate(cardView).j;
    }

    @Override
    public final void o(androidx.cardview.widget.c_2 cardView) {
        // Fills rect with the drawable's padding and rounds the minimum width w and height u up
        // with ceil (10.2 becomes 11). It then hands both sizes and the four padding edges to the
        // wrapper.
        Rect rect = new Rect();
        unwrapCardDelegate(cardView).getPadding(rect);
        int width = (int)Math.ceil((double)this.w(cardView));
        int height = (int)Math.ceil((double)u(cardView));
        androidx.cardview.widget.a_2 cardViewWrapper = (androidx.cardview.widget.a_2)cardView;
        cardViewWrapper.a(width, height);
        cardViewWrapper.b(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public final float r(androidx.cardview.widget.c_2 cardView) {
        return unwrapCardDelegate(cardView).f;
    }


    @Override
    public final float u(androidx.cardview.widget.c_2 cardView) {
        f_2 drawable = unwrapCardDelegate(cardView);
        // With h=2, a=1 and f=4: (2*1.5+1)*2 = 8, plus max(2, 4+1+1.5)*2 = 13, which gives 21.
        return (drawable.h * 1.5F + drawable.a) * 2.0F + Math.max(drawable.h, drawable.f + drawable.a + drawable.h * 1.5F / 2.0F) * 2.0F;
    }

    @Override
    public final float w(androidx.cardview.widget.c_2 cardView) {
        f_2 drawable = unwrapCardDelegate(cardView);
        // Same shape as u without the 1.5 factor: with h=2, a=1 and f=4 it gives 4 + 2 + max(2,
        // 6)*2 = 18.
        return drawable.h * 2.0F + drawable.a * 2.0F + Math.max(drawable.h, drawable.f + drawable.a + drawable.h / 2.0F) * 2.0F;
    }

    /**
     * Places view item for the given index in row rowIndex, spanning length from edge. It then
     * restores any saved view state and lets a pending scroller continue.
     */
    public final void addItem(Object item, int index, int length, int rowIndex, int edge) {
        View v = (View) item;
        q_2 provider = (q_2) this.delegate;
        // an unbounded edge means the item starts at the current edge of the grid
        if (edge == Integer.MIN_VALUE || edge == Integer.MAX_VALUE) {
            if (!provider.W.c) {
                edge = ((w0_2) provider.Y.e_3).j;
            } else {
                edge = ((w0_2) provider.Y.e_3).i - ((w0_2) provider.Y.e_3).k;
            }
        }

        int start;
        int end;
        // The W.c flag decides which side edge marks: with edge 100 and length 30, the span is
        // 100..130 when the flag is clear and 70..100 when it is set.
        if (!provider.W.c) {
            end = length + edge;
            start = edge;
        } else {
            start = edge - length;
            end = edge;
        }

        int rowStart = provider.Z0(rowIndex) + ((w0_2) provider.Y.f).j - provider.K;
        w0.b_2 childStates = provider.d0;
        // Saved hierarchy state is looked up with the index as a decimal string, and it is
        // restored only when both the store and an entry exist.
        if ((p.l_2) childStates.d != null) {
            SparseArray states = (SparseArray) ((p.l_2) childStates.d).e(Integer.toString(index));
            if (states != null) {
                v.restoreHierarchyState(states);
            }
        }

        provider.f1(v, rowIndex, start, end, rowStart);
        if (!provider.v.g) {
            provider.A1();
        }

        // Skipped when the low two bits of B equal 1. Otherwise a scroller with s set first trims
        // its pending count t through l1. It then retargets to D and runs j when t is zero, or t
        // is positive and d1 holds, or t is negative and c1 holds.
        if ((provider.B & 3) != 1 && provider.G != null) {
            o_2 scroller = provider.G;
            q_2 lm = scroller.u;
            if (scroller.s) {
                int pending = scroller.t;
                if (pending != 0) {
                    scroller.t = lm.l1(pending, true);
                }
            }
            int pending = scroller.t;
            if (pending == 0 || pending > 0 && lm.d1() || scroller.t < 0 && lm.c1()) {
                scroller.a = lm.D;
                scroller.j();
            }
        }
    }

    /**
     * Gets the view for index at child position index - w and attaches it unless its layout params
     * report c(). Either way the view is stored in sizes[0], and its size comes from W0 or V0
     * depending on s.
     */
    public final int addViewAt(int index, boolean append, Object[] sizes, boolean low) {
        q_2 provider = (q_2) this.delegate;
        final int offset = index - provider.w;

        final View v = provider.A.d(offset);

        provider.r.I(v);

        final boolean removed = ((n_2) v.getLayoutParams()).c();
        if (!removed) {
            // append picks the end (-1) or the front (0) of the child list, and low is passed on
            // as the last argument of b.
            if (low) {
                if (append) {
                    ((q_2) this.delegate).b(v, -1, true);
                } else {
                    ((q_2) this.delegate).b(v, 0, true);
                }
            } else if (append) {
                ((q_2) this.delegate).b(v, -1, false);
            } else {
                ((q_2) this.delegate).b(v, 0, false);
            }

            int visibility = ((q_2) this.delegate).J;
            if (visibility != -1) {
                v.setVisibility(visibility);
            }

            // move a pending selection over the newly attached focusable children
            o_2 lps = ((q_2) this.delegate).G;
            if (lps != null && !lps.s && lps.t != 0) {
                q_2 lm = lps.u;

                int position;
                // The sign of t gives the direction and U the step. With D=5, U=1 and t=2,
                // positions 6 and 7 are tried; if both are visible and focusable, D ends at 7 and
                // t at 0.
                if (lps.t > 0) {
                    position = lm.D + lm.U;
                } else {
                    position = lm.D - lm.U;
                }

                View focusTarget = null;

                while (lps.t != 0) {
                    final View view = lps.b.L.s(position);
                    // The walk stops at the first position with no view, and the rest of t stays
                    // pending.
                    if (view == null) {
                        break;
                    }

                    boolean focusable;
                    if (view.getVisibility() == 0 && (!lm.R() || view.hasFocusable())) {
                        focusable = true;
                    } else {
                        focusable = false;
                    }

                    if (focusable) {
                        lm.D = position;
                        lm.E = 0;
                        if (lps.t > 0) {
                            --lps.t;
                        } else {
                            ++lps.t;
                        }
                        focusTarget = view;
                    }

                    if (lps.t > 0) {
                        position += lm.U;
                    } else {
                        position -= lm.U;
                    }
                }

                if (focusTarget != null && lm.R()) {
                    // Bit 32 of B is set only while requestFocus runs and is cleared right after
                    // it.
                    lm.B |= 32;
                    focusTarget.requestFocus();
                    lm.B &= -33;
                }
            }

            q_2 layout = (q_2) this.delegate;
            int flags = layout.B;
            // R0 runs when the child sits at D with E zero, provided G is null when the low bits
            // of B are not 1. When the low bits are 1, bit 4 is clear and bit 0x10 is set, a
            // focusable child at or after D becomes the new D and clears 0x10.
            if ((flags & 3) != 1) {
                if (index == layout.D && layout.E == 0 && layout.G == null) {
                    layout.R0();
                }
            } else if ((flags & 4) == 0) {
                if ((flags & 0x10) == 0 && index == layout.D && layout.E == 0) {
                    layout.R0();
                } else if ((flags & 0x10) != 0 && index >= layout.D && v.hasFocusable()) {
                    layout.D = index;
                    layout.E = 0;
                    layout.B &= ~0x10;
                    layout.R0();
                }
            }

            ((q_2) this.delegate).h1(v);
        }

        sizes[0] = v;
        return ((q_2) this.delegate).s == 0 ? q_2.W0(v) : q_2.V0(v);
    }

    public final int getItemCount() {
        // Adds the offset w back to v.b(), matching the index - w translation that the other item
        // methods apply.
        return ((q_2) this.delegate).v.b() + ((q_2) this.delegate).w;
    }

    public final int getItemEnd(int index) {
        q_2 layout = (q_2) this.delegate;
        View v = layout.s(index - layout.w);
        q_2 provider = (q_2) this.delegate;
        // Bit 0x40000 of B chooses t.b over t.d for the end coordinate.
        return (provider.B & 0x40000) != 0 ? provider.t.b(v) : provider.t.d(v);
    }

    public final int getItemSize(int index) {
        q_2 provider = (q_2) this.delegate;
        View v = provider.s(index - provider.w);
        // Reuses the static rect g0 instead of allocating one per call; the width is returned when
        // s is 0, otherwise the height.
        Rect bounds = q_2.g0;
        provider.B(v, bounds);
        return provider.s == 0 ? bounds.width() : bounds.height();
    }

    public final void alignItem(int index) {
        q_2 layout = (q_2) this.delegate;
        View v = layout.s(index - layout.w);
        q_2 provider = (q_2) this.delegate;
        // When the low two bits of B equal 1, the call goes through B0 with the value a.j gives
        // for the view; otherwise it goes through w0.
        if ((provider.B & 3) == 1) {
            provider.B0(provider.A, provider.a.j(v), v);
        } else {
            provider.w0(v, provider.A);
        }
    }

    @Override
    public final ImageHeaderParser$ImageType m(c6.b_2 imageHeaderParser) throws IOException {
        // reset in finally rewinds the stream to its mark, so the next parser starts at the same
        // bytes even when c throws; reset itself throws IOException if the stream holds no valid
        // mark.
        try {
            return imageHeaderParser.c((InputStream) this.delegate);
        } finally {
            ((InputStream) this.delegate).reset();
        }
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 l(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.delegate, uri, 0);
    }

    @Override
    public final int q(Object item) {
        return ((d0.g_2) item).b;
    }

    @Override
    public final boolean s(Object item) {
        return ((d0.g_2) item).c;
    }

    @Override
    public final u_2 f(b0_2 factory) {
        // Type 27 wraps this, and type 26 builds y_2 from the delegate Resources plus the
        // factory's Uri-to-InputStream loader. Type 25 and every other type wrap the delegate, as
        // android.support.v4.media.session.m_2, in different classes.
        switch (this.type) {

            case 27:
                return new i0_2(this);
            case 26:
                return new y_2((Resources) this.delegate, factory.a(Uri.class, InputStream.class));
            case 25:
                return new i6.e_2((android.support.v4.media.session.m_2) this.delegate, 1);
            default:
                return new j6.a_2((android.support.v4.media.session.m_2) this.delegate);
        }
    }

    /**
     * Cancels only the callbacks posted with menuBuilder as their token, which is the token p
     * uses.
     */
    @Override
    public final void i(j.o_2 menuBuilder, MenuItem menuItem) {
        ((i_2) this.delegate).g.removeCallbacksAndMessages(menuBuilder);
    }

    /**
     * Removes every pending callback, since a null token matches all of them. It then finds menu's
     * entry in i and schedules j.g_2 for the following entry, or for null when menu is last;
     * nothing is posted when menu is not listed.
     */
    @Override
    public final void p(final j.o_2 menu, j.q_2 item) {
        ((i_2) this.delegate).g.removeCallbacksAndMessages((Object)null);
        int count = ((i_2) this.delegate).i.size();
        int index = 0;
        while(true) {
            if (index >= count) {
                index = -1;
                break;
            } else if (menu == ((j.h_2) ((i_2) this.delegate).i.get(index)).b) {
                break;
            } else {
                ++index;
            }
        }

        if (index != -1) {
            ++index;
            j.h_2 next;
            if (index < ((i_2) this.delegate).i.size()) {
                next = (j.h_2) ((i_2) this.delegate).i.get(index);
            } else {
                next = null;
            }

            // menu is passed as the token to postAtTime, so a later call to i for the same menu
            // cancels this pending show.
            j.g_2 showRunnable = new j.g_2(this, next, item, menu, 0);
            // delay before the hovered submenu is shown
            long uptime = SystemClock.uptimeMillis() + 200L;
            ((i_2) this.delegate).g.postAtTime(showRunnable, menu, uptime);
        }
    }

    @Override
    public final void v(final j.o_2 menuBuilder) {
        // Type 6 forwards to the ActionMenuView's c0 callback when one is set; other types treat
        // delegate as a Toolbar.
        switch (this.type) {
            case 6:
                m_2 menuCallback1 = ((ActionMenuView) this.delegate).c0;
                if (menuCallback1 != null) {
                    menuCallback1.v(menuBuilder);
                    return;
                }
                return;
            default:
                androidx.appcompat.widget.n_2 presenter = ((Toolbar) this.delegate).a.a0;
                boolean overflowShowing;
                if (presenter != null && presenter.g()) {
                    overflowShowing = true;
                } else {
                    overflowShowing = false;
                }

                // Observers are notified only while the presenter reports g() false or no
                // presenter exists. Iterating a CopyOnWriteArrayList lets observers change the
                // list without a ConcurrentModificationException.
                if (!overflowShowing) {
                    for (t_2 observer : (CopyOnWriteArrayList<t_2>) ((Toolbar) this.delegate).n0.b) {
                        ((o0_2) observer).a.t(menuBuilder);
                    }
                }

                final m_2 menuCallback2 = ((Toolbar) this.delegate).v0;
                if (menuCallback2 != null) {
                    menuCallback2.v(menuBuilder);
                }
        }
    }

    @Override
    public final boolean x(j.o_2 menuBuilder, MenuItem menuItem) {
        // Returns true only when some listener reports the item as handled. Type 6 asks the
        // Toolbar's n0 first and then falls back to p0's onMenuItemSelected; other types ask v0.
        switch(this.type) {
            case 6:
                final androidx.appcompat.widget.q_2 itemClickListener = ((ActionMenuView) this.delegate).h0;
                if (itemClickListener != null) {

                    boolean handled;
                    // The click listener must be an m_2 whose b field is the Toolbar; any other
                    // listener class throws ClassCastException here.
                    final android.support.v4.media.session.m_2 toolbarListener = (android.support.v4.media.session.m_2) itemClickListener;
                    if (((Toolbar) toolbarListener.b).n0.a(menuItem)) {
                        handled = true;
                    } else {
                        boolean selected = false;
                        final d4_2 menuItemListener = ((Toolbar) toolbarListener.b).p0;
                        if (menuItemListener != null) {
                            selected = ((r0_2) ((android.support.v4.media.e_2) menuItemListener).b).b.onMenuItemSelected(0, menuItem);
                        }

                        handled = selected;
                    }

                    if (handled) {
                        return true;
                    }
                }
                break;
            default:
                final m_2 menuCallback = ((Toolbar) this.delegate).v0;
                if (menuCallback != null && menuCallback.x(menuBuilder, menuItem)) {
                    return true;
                }
        }

        return false;
    }

    /**
     * Builds a new drawable for the card and installs it as the background. It must store the
     * drawable in the wrapper's a field before calling o, because o and every other card method
     * read it back through unwrapCardDelegate.
     */
    @Override
    public final void y(androidx.cardview.widget.a_2 cardView1, Context context, ColorStateList colorStateList, float cornerRadius, float elevation, float maxElevation) {
        Resources resources = context.getResources();
        f_2 cardViewDelegate = new f_2(resources, colorStateList, cornerRadius, elevation, maxElevation);
        CardView cardView2 = cardView1.b;
        boolean preventCornerOverlap = cardView2.getPreventCornerOverlap();
        cardViewDelegate.o = preventCornerOverlap;
        cardViewDelegate.invalidateSelf();
        cardView1.a = cardViewDelegate;
        cardView2.setBackgroundDrawable(cardViewDelegate);
        this.o(cardView1);
    }

    @Override
    public final int z() {
        return ((ContentInfo) this.delegate).getFlags();
    }

    @Override
    public final Object c() {
        // A null package name is turned into a NullPointerException with a fixed message instead
        // of being returned.
        final String packageName = ((Context)((dj.a_2) delegate).c()).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return packageName;
        }
    }

    @Override
    public final Object e() {
        // Type 22 builds w_2 from seven fields of the og.c_2 delegate. Other types create a fresh
        // j_2 around a new SHA-256 MessageDigest on each call and rethrow a missing algorithm as a
        // RuntimeException.
        switch(this.type) {
            case 22:
                og.c_2 parts = (og.c_2)this.delegate;
                return new w_2((h6.e_2) parts.b, (h6.e_2) parts.c, (h6.e_2) parts.d, (h6.e_2) parts.e, (x_2) parts.f, (z_2) parts.g, (l0.c_2) parts.h);
            default:
                try {
                    return new j_2(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    @Override
    public final ClipData g() {
        return ((ContentInfo)this.delegate).getClip();
    }

    @Override
    public final boolean h(View view) {
        // Type 11 closes the drawer view when DrawerLayout.m accepts it and its h value is not 2,
        // and reports whether it acted. Other types move the pager one item forward only when V is
        // set, yet always return true.
        switch (this.type) {
            case 11:
                if (DrawerLayout.m(view)
                        && ((DrawerLayout) this.delegate).h(view) != 2) {
                    ((DrawerLayout) this.delegate).b(view);
                    return true;
                }
                return false;
            default:
                ViewPager2 viewPager2 = (ViewPager2) view;
                f2.l_2 accessibilityProvider = (f2.l_2) this.delegate;
                int nextItem = viewPager2.getCurrentItem() + 1;
                ViewPager2 pager = accessibilityProvider.e;
                if (pager.V) {
                    pager.b(nextItem);
                }
                return true;
        }
    }


    /**
     * The list must be an ArrayList or the cast throws ClassCastException; billingResult and the
     * list are wrapped in s and passed to the delegate's Y.
     */
    @Override
    public final void onSkuDetailsResponse(final x5.i_2 billingResult, final List skuDetailsList) {
        h_2.n(billingResult, "billingResult");

        final ArrayList details = (ArrayList) skuDetailsList;
        final s result = new s(billingResult, details);
        ((hm.o_2) (hm.n_2) this.delegate).Y(result);
    }

    @Override
    public final String toString() {
        // Only type 10 prints the ContentInfoCompat wrapper form; every other type falls back to
        // Object's default.
        switch (this.type) {
            case 10:
                StringBuilder builder = new StringBuilder();
                builder.append("ContentInfoCompat{");
                builder.append((ContentInfo) this.delegate);
                builder.append("}");
                return builder.toString();
            default:
                return super.toString();
        }
    }

}
