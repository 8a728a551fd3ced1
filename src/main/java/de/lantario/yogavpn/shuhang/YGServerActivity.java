/*
 * Server-picker screen showing a grid of the entries in VpnHelper.serverList, with the first cell
 * drawn as automatic choice and the selected cell checked. The refresh button spins a loading
 * image for 2 seconds and then rebuilds the adapter. Tapping a cell stores its position in
 * VpnHelper.selectedServer, asks the main activity to restart its connection, spins the image and
 * closes the screen 2 seconds later. Both delays go through one handler, where message 0 redraws
 * and any other value finishes. Each path replaces the shared animator field when it starts
 * spinning.
 */
package de.lantario.yogavpn.shuhang;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import de.lantario.yogavpn.R;

import java.util.HashMap;
import java.util.Map;

public class YGServerActivity extends AppCompatActivity {

    private GridView gridView;
    public ImageView loadingImage;
    private ObjectAnimator animator;

    /**
     * Set on the first cell tap and never cleared, so further taps are ignored until the screen
     * closes.
     */
    private boolean selectionPending;

    /**
     * Created with the activity on the UI thread, so the delayed messages are handled there and
     * may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            if (message.what == 0) {
                showServers();
            } else {
                loadingImage.setVisibility(View.GONE);
                loadingImage.clearAnimation();
                animator.cancel();
                finish();
            }
        }
    };

    /**
     * Refresh only redraws from the current VpnHelper.serverList after a fixed delay; nothing is
     * fetched here.
     */
    private void startLoading() {
        loadingImage.setVisibility(View.VISIBLE);
        animator =
                ObjectAnimator.ofFloat(loadingImage, "rotation", 0f, 360f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        // The very large repeat count keeps the one-second spin going until cancel() is called.
        animator.setRepeatCount(100000000);
        animator.start();

        // Each press queues its own redraw 2000 ms later.
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    private void showServers() {
        loadingImage.setVisibility(View.GONE);
        loadingImage.clearAnimation();
        animator.cancel();

        // A new adapter makes the grid read the list size and the selection again.
        gridView.setAdapter(new ServerAdapter(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VpnHelper.otherScreenOpened = true;
        setContentView(R.layout.yg_server);

        loadingImage = findViewById(R.id.sh_main_server_loading_image);

        ImageView backButton = findViewById(R.id.sh_feedback_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RelativeLayout refreshButton = findViewById(R.id.sh_server_layout_refresh);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoading();
            }
        });

        gridView = findViewById(R.id.sh_server_gridview);
        gridView.setAdapter(new ServerAdapter(this));
        gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (selectionPending) return;
                selectionPending = true;

                // The grid position is the server index, and the cell at position 0 is the one
                // drawn as automatic choice.
                VpnHelper.selectedServer = position;

                // Reaches the main activity through a static reference in VpnHelper, which must
                // already be set when a cell is tapped.
                VpnHelper.mainActivity.restartConnect();

                loadingImage.setVisibility(View.VISIBLE);
                animator =
                        ObjectAnimator.ofFloat(loadingImage, "rotation", 0f, 360f);
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(1000);
                animator.setRepeatCount(100000000);
                animator.start();

                // Message 1 falls into the finish branch, so the screen closes 2 seconds after the
                // tap.
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        });
    }

    /**
     * Reads VpnHelper.serverList directly and keeps no copy, so each cell shows the list as it is
     * when that cell is drawn.
     */
    class ServerAdapter extends BaseAdapter {
        private Context context;
        private Map<String, Integer> countryIcons = new HashMap<>();

        public ServerAdapter(Context c) {
            context = c;
            // Maps country names to map icons; a country missing from this table gets the random
            // icon in getView.
            String countries[] = {"America", "France", "Germany", "India"};
            int icons[] = {R.mipmap.mj_map_america, R.mipmap.mj_map_france,
                    R.mipmap.mj_map_germany, R.mipmap.mj_map_india};

            for (int i = 0; i < 4; i++) {
                countryIcons.put(countries[i], icons[i]);
            }
        }

        @Override
        public int getCount() {
            return VpnHelper.serverList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ServerViewHolder holder = null;
            // New cells are inflated once and keep their holder in the tag; recycled cells reuse
            // it.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.yg_server_item, parent,
                        false);

                holder = new ServerViewHolder(this);
                holder.check = convertView.findViewById(R.id.sh_server_item_check);
                holder.check1 = convertView.findViewById(R.id.sh_server_item_check1);

                holder.mapIcon = convertView.findViewById(R.id.sh_server_item_map);
                holder.titleText = convertView.findViewById(R.id.sh_server_item_text);
                holder.vipText = convertView.findViewById(R.id.sh_server_item_vip);

                convertView.setTag(holder);

            } else {
                holder = (ServerViewHolder) convertView.getTag();
            }


            // Visibility is set in both branches because a recycled cell keeps whatever state it
            // had before.
            if (position == VpnHelper.selectedServer) {
                holder.check.setVisibility(View.VISIBLE);
                holder.check1.setVisibility(View.VISIBLE);
            } else {
                holder.check.setVisibility(View.GONE);
                holder.check1.setVisibility(View.GONE);
            }

            // Position 0 is always drawn as "Auto Choose" with the random icon and no VIP label,
            // whatever list entry 0 holds.
            if (position == 0 || VpnHelper.serverList.size() == 0) {
                holder.mapIcon.setImageResource(R.mipmap.mj_map_random);
                holder.titleText.setText("Auto Choose");
                holder.vipText.setVisibility(View.GONE);
            } else {
                // Example: an entry whose country is "France" gets the France icon, while an entry
                // with any country not in the table gets the random icon.
                if (countryIcons.containsKey(VpnHelper.serverList.get(position).getCountry())) {
                    holder.mapIcon.setImageResource(countryIcons.get(VpnHelper.serverList.get(position).getCountry()));
                } else {
                    holder.mapIcon.setImageResource(R.mipmap.mj_map_random);
                }
                // Cells show the city, not the country.
                holder.titleText.setText(VpnHelper.serverList.get(position).getCity());
                if (VpnHelper.serverList.get(position).isVip()) {
                    holder.vipText.setVisibility(View.VISIBLE);
                } else {
                    holder.vipText.setVisibility(View.GONE);
                }
            }

            return convertView;
        }
    }
}
