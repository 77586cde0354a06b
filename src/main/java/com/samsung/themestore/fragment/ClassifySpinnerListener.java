/*
 * Reacts to a new sort order in the classification spinner by reloading the highlighted tab. The
 * chosen position is remembered on that tab's ClassificationItem so selectClassification can
 * restore it later. The tab's list is cleared and requested again from index 0 with select type
 * position + 1, and the choice is logged.
 */
package com.samsung.themestore.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.samsung.themestore.models.GetClassification;
import com.samsung.themestore.models.ModelRequest;
import com.samsung.themestore.support.AnalyticsEvents;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.util.PackageChecks;

class ClassifySpinnerListener implements AdapterView.OnItemSelectedListener {
    final ClassifyFragment owner;
  ClassifySpinnerListener(ClassifyFragment owner) {
      this.owner = owner;
  }
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position,
          long id) {
      Logger.debug("onItemSelected position:" + position);
      if (PackageChecks.isSuccessful(owner.classification)
      		&& PackageChecks.isNotEmpty( owner.classification.getResult())) {
          // Tabs are added in result order, so selectedIndex picks the same item here as in
          // tabContainer.
          int classId = owner.classification.getResult()
                  .get(this.owner.selectedIndex)
                  .getClassID();
          TextView tv = (TextView) owner.tabContainer
                  .getChildAt(owner.selectedIndex);
          // No tab exists yet when the spinner fires before showClassification has built the row.
          if (tv != null) {
              GetClassification.ClassificationItem item = (GetClassification.ClassificationItem) tv
                      .getTag();
              item.setSpinnerIndex(position);

              ThemeListFragment fragment = (ThemeListFragment) owner.adapter
                      .getItem(owner.selectedIndex);
              fragment.clearItems();
              ModelRequest request = new ModelRequest(
                      ModelRequest.ModelRequestType.GetClassRecommendedList, 0,
                      classId, position + 1);
              fragment.loadRequest(request);
          
              AnalyticsEvents.logSubCategory(owner.getActivity(), item.getClassName(), owner.sortNames[position]);
          }
      }
  }
  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
