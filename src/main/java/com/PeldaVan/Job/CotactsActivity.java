/*
 * Lets the user pick a phone contact. onCreate reads the phone rows from the contacts provider
 * into cotactArrayList before building the adapter. Tapping an entry returns its name and number
 * to the caller with result code 10 and closes the activity. Rows with an empty number are
 * skipped, and a contact with several numbers appears once per number, because the query reads
 * phone rows rather than contacts.
 */
package com.PeldaVan.Job;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.TextUtils;
import android.widget.ListView;

import com.PeldaVan.Adapter.CotactsAdapter;
import com.PeldaVan.bean.Cotacts;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.dagong.R;

import java.util.ArrayList;

public class CotactsActivity extends BaseActivity {

	Context mContext = null;
	ListView mListView = null;
	ArrayList<Cotacts> cotactArrayList;
	CotactsAdapter myAdapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cotacts_activity);
		// 设置返回按钮
		this.SetBackButton();
		mContext = this;
		cotactArrayList = new ArrayList<Cotacts>();
		mListView = (ListView) this.findViewById(R.id.cotacts);
		// Runs before the adapter is built, so the adapter receives the list already filled.
		getPhoneContacts();
		myAdapter = new CotactsAdapter(getApplicationContext(), cotactArrayList);
		mListView.setAdapter(myAdapter);
		myAdapter.setListener(new CotactsAdapter.CotactsAdapterListener() {

			@Override
			public void onItemClick(Cotacts cotacts) {
				Intent mIntent = new Intent();
				mIntent.putExtra("name", cotacts.getName());
				mIntent.putExtra("phone", cotacts.getPhone());
				setResult(10, mIntent);
				CotactsActivity.this.finish();
			}
		});

	}

	// 得到手机通讯录联系人信息
	private static final String[] PHONES_PROJECTION = new String[] { Phone.DISPLAY_NAME, Phone.NUMBER,
			Photo.PHOTO_ID, Phone.CONTACT_ID };

	/**
	 * These indexes follow the column order of PHONES_PROJECTION, so changing that array's order
	 * means changing these constants too.
	 */
	private static final int PHONES_DISPLAY_NAME_INDEX = 0;

	private static final int PHONES_NUMBER_INDEX = 1;

	private static final int PHONES_PHOTO_ID_INDEX = 2;

	private static final int PHONES_CONTACT_ID_INDEX = 3;

	@SuppressLint("NewApi")
	private void getPhoneContacts() {
		ContentResolver resolver = mContext.getContentResolver();
		// 获取手机联系人
		Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
		if (phoneCursor != null) {
			while (phoneCursor.moveToNext()) {
				// 得到手机号码
				String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
				// 当手机号码为空的或者为空字段 跳过当前循环
				if (TextUtils.isEmpty(phoneNumber))
					continue;

				// 得到联系人名称
				String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
				Cotacts cotacts = new Cotacts();
				cotacts.setName(contactName);
				cotacts.setPhone(phoneNumber);
				cotactArrayList.add(cotacts);
			}
			// The cursor is closed only after the loop ends, once every row has been copied into
			// Cotacts objects.
			phoneCursor.close();
		}
	}

}
