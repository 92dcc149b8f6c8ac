/*
 * Binds five required views of the main_activity layout into one object whose public final fields
 * give typed access to them. inflate builds the tree and delegates to bind, which looks each view
 * up in a fixed order and constructs the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first ID that could not be found.
 */
package com.galsalia.silentboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsalia.silentboot.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Every field is set once in the private constructor, so instances come only from bind.
 */
public final class MainActivityBinding implements ViewBinding {
    public final SwitchMaterial activateSwitch;
    public final TextView enabledStatusText;
    public final Button openHelpButton;
    private final LinearLayout rootView;
    public final ImageView statusImage;
    public final MaterialToolbar toolbar;

    private MainActivityBinding(LinearLayout rootView, SwitchMaterial activateSwitch, TextView enabledStatusText, Button openHelpButton, ImageView statusImage, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.activateSwitch = activateSwitch;
        this.enabledStatusText = enabledStatusText;
        this.openHelpButton = openHelpButton;
        this.statusImage = statusImage;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to inflate so the parent is used only for layout parameters, and attaches the
     * root separately when attachToParent is true.
     */
    public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainActivityBinding bind(View rootView) {
        // Holds the first ID whose lookup failed, so a single throw at the end can report it.
        int missingId;
        // Lookups run in the order switch, status text, help button, image, toolbar; if both the
        // image and toolbar were missing, only statusImage is reported, because the nesting stops
        // at the first failure.
        SwitchMaterial activateSwitch = ViewBindings.findChildViewById(rootView, R.id.activateSwitch);
        if (activateSwitch != null) {
            TextView enabledStatusText = ViewBindings.findChildViewById(rootView, R.id.enabledStatusText);
            if (enabledStatusText != null) {
                Button openHelpButton = ViewBindings.findChildViewById(rootView, R.id.openHelpButton);
                if (openHelpButton != null) {
                    ImageView statusImage = ViewBindings.findChildViewById(rootView, R.id.statusImage);
                    if (statusImage != null) {
                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                        if (toolbar != null) {
                            // The cast requires the layout root to be a LinearLayout.
                            return new MainActivityBinding((LinearLayout) rootView, activateSwitch, enabledStatusText, openHelpButton, statusImage, toolbar);
                        }
                        missingId = R.id.toolbar;
                    } else {
                        missingId = R.id.statusImage;
                    }
                } else {
                    missingId = R.id.openHelpButton;
                }
            } else {
                missingId = R.id.enabledStatusText;
            }
        } else {
            missingId = R.id.activateSwitch;
        }
        // Resolves missingId to its resource name for the message; reached on every path except
        // the successful return above.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
