package de.lantario.yogavpn.shuhang;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class TabGridView extends GridView {
  public TabGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // Measures with the largest possible height so all rows are shown inside a scrolling parent.
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two bits
    // carry the mode. AT_MOST with it lets every row be measured.
    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
      Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
  }
}
