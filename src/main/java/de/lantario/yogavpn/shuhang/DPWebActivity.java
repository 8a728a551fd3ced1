/*
 * Shows one web page in a WebView under a title, with a back row that closes the screen. The
 * caller passes the page address in the "url" extra and chooses the title with the "type" extra.
 */
package de.lantario.yogavpn.shuhang;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import de.lantario.yogavpn.R;

public class DPWebActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sh_webview);
    TextView title = findViewById(R.id.sh_webview_title);
    // A missing "type" extra reads as 0 and gets the user agreement title. Every nonzero value
    // gets the privacy title.
    if (getIntent().getIntExtra("type", 0) == 0) {
      title.setText("User Agreement");
    } else {
      title.setText("Privacy agreement");
    }
    WebView webView = findViewById(R.id.sh_webview_webview);
    webView.loadUrl(getIntent().getStringExtra("url"));
    RelativeLayout back = findViewById(R.id.sh_menu_layout_back);
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }
}
