/*
 * Binds the views of the help_activity layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up the required toolbar child and wraps it together with the
 * root, throwing instead of returning a partial binding when the toolbar is absent.
 */
package com.galsalia.silentboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsalia.silentboot.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class HelpActivityBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialToolbar toolbar;

    private HelpActivityBinding(LinearLayout rootView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static HelpActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the parent only supplies layout parameters, then adds the
     * root itself when attachToParent is true; either way bind receives the new root.
     */
    public static HelpActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.help_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HelpActivityBinding bind(View rootView) {
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar != null) {
            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new HelpActivityBinding((LinearLayout) rootView, toolbar);
        }
        // Reached only when no toolbar child exists; the message carries the resolved resource
        // name rather than the raw integer ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolbar)));
    }
}
