/*
 * Fills the boost loading layer: Glide loads an animated GIF into its image, and its button is
 * wired to DismissClickListener. Code 50 is posted two seconds later, and MessageHandler routes it
 * to showBoostTexts.
 */
package de.lantario.yogavpn.shuhang;

import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import de.lantario.yogavpn.R;

class LoadingViewCallback implements per.goweii.anylayer.u {
    final DialogManager manager;

    LoadingViewCallback(DialogManager dialogManager) {
        this.manager = dialogManager;
    }

    @Override
    public void a(per.goweii.anylayer.a0 layer) {
        ImageView imageView = (ImageView) layer.l(R.id.sh_boost_loading_image);
        Glide.with(this.manager.activity).asGif().load(R.mipmap.boost_loading).into(imageView);
        ((Button) layer.l(R.id.sh_boost_loading_button)).setOnClickListener(new DismissClickListener(this, layer));
        this.manager.activity.handler.sendEmptyMessageDelayed(50, 2000L);
    }
}
