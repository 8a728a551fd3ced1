/*
 * Menu screen with rows for the user terms and the privacy policy plus a back row, all routed
 * through the one onClick. Each policy row opens DPWebActivity with a page address in "url" and a
 * "type" of 0 for terms or 1 for privacy, which picks that screen's title.
 */
package de.lantario.yogavpn.shuhang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import de.lantario.yogavpn.R;

public class YGMenuActivity extends AppCompatActivity implements View.OnClickListener {
  private void openTerms() {
    String url = "https://policy-host.example/terms.html";
    Intent intent = new Intent(this, DPWebActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("type", 0);
    startActivity(intent);
  }

  private void openPrivacy() {
    String url = "https://policy-host.example/privacy.html";
    Intent intent = new Intent(this, DPWebActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("type", 1);
    startActivity(intent);
  }

  @Override
  public void onClick(View view) {
    // Dispatches on the tapped view's id. Any id not listed falls to default and does nothing.
    switch(view.getId()) {
      case R.id.sh_menu_layout_back:
        finish();
        break;
      case R.id.sh_menu_privacy:
        openPrivacy();
        break;
      case R.id.sh_menu_user:
        openTerms();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.yg_menu);
    VpnHelper.otherScreenOpened = true;
    RelativeLayout user = findViewById(R.id.sh_menu_user);
    user.setOnClickListener(this);
    RelativeLayout privacy = findViewById(R.id.sh_menu_privacy);
    privacy.setOnClickListener(this);
    RelativeLayout back = findViewById(R.id.sh_menu_layout_back);
    back.setOnClickListener(this);
  }
}
