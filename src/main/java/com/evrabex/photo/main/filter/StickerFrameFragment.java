/*
 * Builds a sticker browser from the app assets. Each folder under "stickers" becomes one
 * StickerListFragment page in a ViewPager and one tab in a horizontal RecyclerView, and that tab's
 * thumbnail is the folder's first file. Tabs and pages share the same index, so a tab tap arriving
 * through onIndexSelected moves the pager, and a swipe selects the matching tab. onCreateView
 * inflates the layout, fixes its height and calls initViews. The page listener uses
 * stickerAdapter, which initViews assigns only after attaching that listener.
 */
package com.evrabex.photo.main.filter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrabex.photo.common.DisplayUtils;
import com.evrabex.photo.listener.IndexListener;
import com.evrabex.photo.main.adapter.FragmentTabAdapter;
import com.evrabex.photo.main.sticker.StickerAdapter;
import com.evrabex.photo.main.sticker.StickerListFragment;
import com.evrabex.photo.util.ActivityNavigator;

import face.swap.face.changer.R;

import java.io.IOException;

public class StickerFrameFragment extends Fragment implements IndexListener {
  private RecyclerView stickerRecycler;
  private ViewPager framePager;
  private StickerAdapter stickerAdapter;
  private FragmentTabAdapter pagerAdapter;
  private String[] stickerNames;
  private String[] stickerPaths;

  private void initViews(View view) {
    try {
      stickerNames = getActivity().getAssets().list("stickers");
    } catch (IOException e) {
      e.printStackTrace();
      ActivityNavigator.showToast(getContext(), "Không load được sticker");
    }

    if (stickerNames != null && stickerNames.length > 0) {
      // stickerPaths is indexed like stickerNames. A folder that fails to list leaves a null slot,
      // and an empty folder throws on stickerFiles[0].
      stickerPaths = new String[stickerNames.length];
      for (int i = 0; i < stickerNames.length; i++) {
        try {
          String[] stickerFiles = getActivity().getAssets().list("stickers/" + stickerNames[i]);
          // The first file of each sticker folder serves as its thumbnail
          stickerPaths[i] = "stickers/" + stickerNames[i] + "/" + stickerFiles[0];
        } catch (IOException e) {
          e.printStackTrace();
        }

      }
    }

    pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
    framePager = (ViewPager) view.findViewById(R.id.vpg_fragment_sticker_frame);
    framePager.getLayoutParams().height = DisplayUtils.getStickerPagerHeight();
    // One page per folder, in the same order as stickerNames, so page i and tab i refer to the
    // same folder.
    for (int i = 0; i < stickerNames.length; i++) {
      pagerAdapter.addFragment(StickerListFragment.newInstanceWithFlag(stickerNames[i], true));
    }

    framePager.setAdapter(pagerAdapter);
    // Set before the page listener is attached, which is why the first tab is selected by hand at
    // the end of initViews.
    framePager.setCurrentItem(0);

    framePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        stickerAdapter.setSelected(position);

      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

    stickerRecycler = (RecyclerView) view.findViewById(R.id.rcv_data);
    stickerRecycler.getLayoutParams().height = DisplayUtils.getStickerTabHeight();

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    stickerRecycler.setLayoutManager(layoutManager);
    stickerRecycler.setHasFixedSize(true);

    // This fragment is passed in as the IndexListener, so tab taps come back through
    // onIndexSelected.
    stickerAdapter = new StickerAdapter(stickerPaths, getActivity(), this);

    stickerRecycler.setAdapter(stickerAdapter);
    stickerAdapter.setSelected(0);
  }

  public void reset() {

  }

  @Override
  public void onIndexSelected(int index) {
    stickerAdapter.setSelected(index);
    // Moving the pager also fires onPageSelected when the page actually changes, and that handler
    // selects the same tab again.
    framePager.setCurrentItem(index);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_sticker_frame, container, false);
    view.getLayoutParams().height = DisplayUtils.getStickerListHeight();
    initViews(view);
    return view;
  }
}
