/*
 * Wires the phone-input layer: the submit button gets a PhoneSubmitClickListener holding the
 * EditText. The number is read at click time, not at bind time, and handed to the DialogManager.
 */
package de.lantario.yogavpn.shuhang;

import android.widget.Button;
import android.widget.EditText;

import de.lantario.yogavpn.R;
import per.goweii.anylayer.a0;
import per.goweii.anylayer.u;

class PhoneInputLayerBinder implements u {
    final DialogManager presenter;

    PhoneInputLayerBinder(DialogManager phoneBindPresenter) {
        this.presenter = phoneBindPresenter;
    }

    @Override
    public void a(a0 layer) {
        EditText editText = (EditText) layer.l(R.id.sh_input_phone_edittext);
        ((Button) layer.l(R.id.sh_input_phone_button)).setOnClickListener(new PhoneSubmitClickListener(this, editText));
    }
}
