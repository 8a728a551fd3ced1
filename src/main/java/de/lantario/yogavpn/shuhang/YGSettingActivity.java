/*
 * Settings screen that builds a list of four menu rows and routes taps by position. onCreate fills
 * MoreItem objects from three parallel arrays and gives them to a MoreAdapter in a RecyclerView.
 * The click listener passes the row index to openMenuItem, which either starts another activity
 * or, for index 1, opens the app's store page through openMarket.
 */
package de.lantario.yogavpn.shuhang;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import de.lantario.yogavpn.R;

import java.util.ArrayList;
import java.util.List;

public class YGSettingActivity extends AppCompatActivity {

    /**
     * Tries the store app first with a market URI. If starting it throws, for example when no app
     * handles the intent, it prints the trace and opens the web store page for the same package
     * instead.
     */
    private void openMarket() {
        String packageName = getPackageName();
        if (null != packageName) {
            try {
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Pinning the package limits the intent to the store app, so no other app that
                // handles market links can take it.
                goToMarket.setPackage("com.android.vending");
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(goToMarket);
            } catch (Exception e) {
                e.printStackTrace();
                String google = "https://play.google.com/store/apps/details?id=" + packageName;
                Uri uri = Uri.parse(google);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * The index follows the row order: 0 opens YGAppActivity, 1 rates the app, 2 opens feedback
     * and 3 opens the FAQ. Indexes 4 and 5 open DPWebActivity with a URL and a type extra of 1 or
     * 0, and any other index does nothing.
     */
    private void openMenuItem(int position) {
        Intent intent;

        switch (position) {
            case 0:
                intent = new Intent(this, YGAppActivity.class);
                break;
            case 1:
                // Returns here because openMarket starts its own intent.
                openMarket();
                return;
            case 2:
                intent = new Intent(this, YGFeedbackActivity.class);
                break;
            case 3:
                intent = new Intent(this, YGFAQActivity.class);
                break;
            case 4:
                intent = new Intent(this, DPWebActivity.class);
                intent.putExtra("url", "https://vpn-app.example/privacy.html");
                intent.putExtra("type", 1);
                break;
            case 5:
                intent = new Intent(this, DPWebActivity.class);
                intent.putExtra("url", "https://vpn-app.example/terms.html");
                intent.putExtra("type", 0);
                break;
            default:
                return;
        }

        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yg_more);

        VpnHelper.otherScreenOpened = true;

        ImageView backButton = findViewById(R.id.sh_feedback_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        List<MoreItem> items = new ArrayList<>();

        // icons, titles and subTitles are parallel, with entry i of each making row i. The loop
        // runs to icons.length, so a shorter titles or subTitles array would throw.
        int[] icons = new int[]{
                R.mipmap.ic_more_setting,
                R.mipmap.ic_more_like,
                R.mipmap.ic_more_feedback,
                R.mipmap.ic_more_faq,
        };

        String[] titles = new String[]{
                "Proxy Setting",
                "Like Mix VPN",
                "Suggestion",
                "User Manual",
        };

        String[] subTitles = new String[]{
                "Enter",
                "Rate Us",
                "Feedback",
                "FAQ",
        };

        for (int i = 0; i < icons.length; i++) {
            MoreItem item = new MoreItem();

            item.iconRes = icons[i];
            item.title = titles[i];
            item.subtitle = subTitles[i];

            items.add(item);
        }

        RecyclerView rv =  findViewById(R.id.sh_more_list);
        rv.setLayoutManager(new LinearLayoutManager(this));

        MoreAdapter adapter = new MoreAdapter();
        adapter.submitList(items);
        rv.setAdapter(adapter);

        // The row position goes straight to openMenuItem, so the row order and the switch cases
        // must stay in step.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<MoreItem>() {
            @Override
            public void onClick(BaseQuickAdapter<MoreItem, ?> clickedAdapter, View view, int i) {
                openMenuItem(i);
            }
        });
    }
}
