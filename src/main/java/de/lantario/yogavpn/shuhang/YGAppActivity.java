/*
 * Lets the user pick installed apps to leave unproxied, with chosen apps in one grid and the rest
 * in another. A background thread loads the installed apps and moves each app whose subtitle is in
 * the saved "apps" string set into the selected list. It then messages the handler, which builds
 * both adapters and fills in the counts. Each tap moves one app between the two lists, refreshes
 * both grids and counts, and writes the selected subtitles back to shared preferences. Both
 * adapters read the activity's two lists directly, so the lists alone decide what the grids show.
 */
package de.lantario.yogavpn.shuhang;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import de.lantario.yogavpn.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class YGAppActivity extends AppCompatActivity {
  public ImageView loadingImage;
  private AppListAdapter allAdapter;
  private AppListAdapter selectedAdapter;
  private TextView emptyText;
  private TextView selectedCount;
  private TextView allCount;
  private TabGridView selectedGrid;
  private TabGridView allGrid;
  private NestedScrollView appScroll;
  /**
   * Apps chosen to stay unproxied; the mode 0 adapter shows this list.
   */
  private List<MoreItem2> selectedApps = new ArrayList();
  /**
   * Apps not chosen; the mode 1 adapter shows this list.
   */
  private List<MoreItem2> allApps = new ArrayList();

  private void loadApps() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        allApps = VpnHelper.listInstalledApps(YGAppActivity.this);
        SharedPreferences preferences = getSharedPreferences(VpnHelper.prefsName, MODE_PRIVATE);
        Set<String> values = preferences.getStringSet("apps", new HashSet<String>());
        // Walks backwards so that removing an index does not shift entries still to be checked.
        // With 5 apps, removing index 3 leaves indexes 0 to 2 where they were. Selected apps
        // therefore end up in reverse load order.
        for (int index = allApps.size() - 1; index >= 0; index--) {
          if (values.contains(allApps.get(index).getSubtitle())) {
            selectedApps.add(allApps.get(index));
            allApps.remove(index);
          }
        }
        // The adapters are created only after this message, so the grids never bind before both
        // lists are filled.
        handler.sendEmptyMessage(0);
      }
    }).start();
  }

  /**
   * Runs on the thread that created the activity, where views may be touched. Every message,
   * whatever its value, triggers the same rebuild.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      loadingImage.setVisibility(View.GONE);
      loadingImage.clearAnimation();
      allAdapter = new AppListAdapter(YGAppActivity.this, 1);
      allGrid.setAdapter(allAdapter);
      selectedAdapter = new AppListAdapter(YGAppActivity.this, 0);
      selectedGrid.setAdapter(selectedAdapter);
      selectedCount.setText(selectedApps.size() + " Apps");
      // The empty hint is only ever hidden here, so with no saved apps it keeps its visibility
      // from the layout.
      if (selectedApps.size() > 0) {
        emptyText.setVisibility(View.GONE);
      }
      allCount.setText(allApps.size() + " Apps");
      // A zero-velocity fling followed by a smooth scroll brings the view back to the top once the
      // grids are filled.
      appScroll.fling(0);
      appScroll.smoothScrollTo(0, 0);
    }
  };

  /**
   * Rebuilds the saved set from scratch on each call, so deselected apps drop out of it. commit
   * writes synchronously before the shared label is updated.
   */
  private void saveSelection() {
    SharedPreferences preferences = getSharedPreferences(VpnHelper.prefsName, 0);
    Set<String> values = new HashSet<String>();
    for (int i = 0; i < selectedApps.size(); i++) {
      values.add(selectedApps.get(i).getSubtitle());
    }
    preferences.edit().putStringSet("apps", values).commit();
    // With 3 selected apps, the label kept in VpnHelper reads "Unproxied 3 APPs".
    VpnHelper.labelText.setText("Unproxied " + selectedApps.size() + " APPs");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.yg_app);
    VpnHelper.otherScreenOpened = true;
    emptyText = findViewById(R.id.sh_app_text_empty);
    selectedCount = findViewById(R.id.sh_app_count);
    allCount = findViewById(R.id.sh_app_all);
    selectedGrid = findViewById(R.id.sh_app_gridview_top);
    allGrid = findViewById(R.id.sh_app_gridview_bottom);
    appScroll = findViewById(R.id.sh_app_scrollview);
    loadingImage = findViewById(R.id.sh_main_server_loading_image);
    ImageView back = findViewById(R.id.sh_feedback_back);
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // Tapping a selected app flags the change in VpnHelper and moves the app to the end of
    // allApps. The index is valid for selectedApps because selectedAdapter reports that list's
    // size.
    selectedGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        VpnHelper.appsChanged = true;
        allApps.add(selectedApps.get(index));
        selectedApps.remove(index);
        selectedAdapter.notifyDataSetChanged();
        allAdapter.notifyDataSetChanged();
        selectedCount.setText(selectedApps.size() + " Apps");
        allCount.setText(allApps.size() + " Apps");
        // Once the last selected app has been moved out, the empty hint is shown again.
        if (selectedApps.size() == 0) {
          emptyText.setVisibility(View.VISIBLE);
        }
        saveSelection();
      }
    });
    // Mirrors the handler above: the tapped app goes to the end of selectedApps, so at least one
    // app is selected and the empty hint can always be hidden.
    allGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        VpnHelper.appsChanged = true;
        selectedApps.add(allApps.get(index));
        allApps.remove(index);
        selectedAdapter.notifyDataSetChanged();
        allAdapter.notifyDataSetChanged();
        emptyText.setVisibility(View.GONE);
        selectedCount.setText(selectedApps.size() + " Apps");
        allCount.setText(allApps.size() + " Apps");
        saveSelection();
      }
    });
    // The spinner turns 0 to 360 degrees once per second at constant speed, repeating until the
    // handler hides it and clears its animation.
    loadingImage.setVisibility(View.VISIBLE);
    ObjectAnimator animator = ObjectAnimator.ofFloat(loadingImage, "rotation", new float[]{0.0F, 360.0F});
    animator.setInterpolator(new LinearInterpolator());
    animator.setDuration(1000L);
    animator.setRepeatCount(100000000);
    animator.start();
    // Loading starts last, after the click listeners and the spinner are in place.
    loadApps();
  }

  /**
   * Serves one of the two lists by mode: 0 reads selectedApps and any other value reads allApps.
   * Item ids are simply positions.
   */
  class AppListAdapter extends BaseAdapter {
    private Context context;
    private int mode;

    public AppListAdapter(Context context, int type) {
      this.context = context;
      mode = type;
    }

    @Override
    public int getCount() {
      if (mode == 0) {
        return selectedApps.size();
      }
      return allApps.size();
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
      ViewHolder holder;
      // Recycled rows reuse the holder stored in their tag, so the child lookups run only once per
      // inflated row.
      if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(R.layout.yg_app_item, parent, false);
        holder = new ViewHolder(this);
        holder.icon = convertView.findViewById(R.id.sh_app_item_image);
        holder.label = convertView.findViewById(R.id.sh_app_item_text);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder)convertView.getTag();
      }
      if (mode == 0) {
        holder.icon.setImageDrawable(selectedApps.get(position).getIcon());
        holder.label.setText(selectedApps.get(position).getTitle());
      } else {
        holder.icon.setImageDrawable(allApps.get(position).getIcon());
        holder.label.setText(allApps.get(position).getTitle());
      }
      return convertView;
    }
  }
}
