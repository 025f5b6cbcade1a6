/*
 * Pages through a job's company images. Each page is inflated from item_pager_image and added to
 * the container, and its ImageView is filled later, when the asynchronous download through
 * ApiClient.client returns. The page view itself is the key object, so isViewFromObject compares
 * by identity and destroyItem removes exactly the view that instantiateItem added.
 */
package com.PeldaVan.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.PeldaVan.Api.ApiClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.PeldaVan.bean.JobEntity;
import com.PeldaVan.dagong.R;

import java.util.ArrayList;

/**
 * 岗位详情里公司图片的分页，每页的图片从服务器下载
 */
public class ImagePagerAdapter extends PagerAdapter {

	private final ArrayList<JobEntity.CompanyImageses> images;
	private final LayoutInflater inflater;

	public ImagePagerAdapter(ArrayList<JobEntity.CompanyImageses> images, LayoutInflater inflater, Context context) {
		// A null list becomes an empty one, so getCount returns 0 and the pager shows no pages.
		this.images = images == null ? new ArrayList<JobEntity.CompanyImageses>() : images;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View page = inflater.inflate(R.layout.item_pager_image, (ViewGroup) container, false);
		final ImageView imageView = (ImageView) page.findViewById(R.id.image);
		// The URL is BASE_URL joined with the entry's FileName, and no request is made until the
		// page is instantiated.
		ApiClient.client.get(ApiClient.BASE_URL + images.get(position).FileName, new BinaryHttpResponseHandler() {
			@Override
			public void onSuccess(byte[] data) {
				// Decodes the whole response body into a bitmap; until then the page shows only
				// the layout's default image view content.
				imageView.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
			}
		});
		((ViewGroup) container).addView(page);
		return page;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewGroup) container).removeView((View) object);
	}
}
