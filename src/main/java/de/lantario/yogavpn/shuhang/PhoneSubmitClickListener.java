/*
 * On click, passes the EditText's current text, possibly empty, to DialogManager.submitPhone
 * through the binder that created this listener; no checks happen here.
 */
package de.lantario.yogavpn.shuhang;

import android.view.View;
import android.widget.EditText;

class PhoneSubmitClickListener implements View.OnClickListener {
    final PhoneInputLayerBinder owner;
    final EditText phoneInput;

    PhoneSubmitClickListener(PhoneInputLayerBinder phoneInputLayerBinder, EditText editText) {
        this.owner = phoneInputLayerBinder;
        this.phoneInput = editText;
    }

    @Override
    public void onClick(View view) {
        this.owner.presenter.submitPhone(this.phoneInput.getText().toString());
    }
}
