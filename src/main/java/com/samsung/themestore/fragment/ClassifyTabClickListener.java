/*
 * Handles a tap on a classification tab: finds the page titled with the tapped item's class name
 * and lets ClassifyFragment select that position.
 */
package com.samsung.themestore.fragment;

import android.view.View;
import android.widget.TextView;

import com.samsung.themestore.models.GetClassification;

class ClassifyTabClickListener implements View.OnClickListener {

	final ClassifyFragment owner;

	ClassifyTabClickListener(ClassifyFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		GetClassification.ClassificationItem item = (GetClassification.ClassificationItem) v.getTag();
		int position = owner.adapter.getPageIndex(item.getClassName());
		owner.selectClassification(position, (TextView) v);
	}
}
