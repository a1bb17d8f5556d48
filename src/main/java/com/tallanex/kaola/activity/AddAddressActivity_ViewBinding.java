/*
 * Binds the address form's views into fields of an AddAddressActivity and sends clicks on the save
 * button to its addAddress method through a debouncing listener. The constructor looks up each
 * view by id under the given root and fails at once if a view is missing or has the wrong type.
 * unbind undoes this by nulling the fields and detaching the listener, and it may run only once.
 */
package com.tallanex.kaola.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    /**
     * Kept so unbind can still detach the click listener after the target's saveBtn field has been
     * set to null.
     */
    private View saveBtnClickView;

    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.usernameEdit, "field 'usernameEdit'", EditText.class);
        target.userPhoneEdit = Utils.findRequiredViewAsType(source, R.id.userPhoneEdit, "field 'userPhoneEdit'", EditText.class);
        target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'addAddress'");
        target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", Button.class);
        saveBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addAddress();
            }
        });
    }

    @Override
    public void unbind() {
        AddAddressActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.usernameEdit = null;
        target.userPhoneEdit = null;
        target.edt_address = null;
        target.saveBtn = null;

        saveBtnClickView.setOnClickListener(null);
        saveBtnClickView = null;
    }
}
