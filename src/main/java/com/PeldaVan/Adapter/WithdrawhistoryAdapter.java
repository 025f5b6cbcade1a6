/*
 * Lists WithdrawhistoryEntity records in withdrawhistory_item, one view per field: amount, bank
 * name, card number, creation time and the ShowWithdrawState text. Each value is shown exactly as
 * given, with null as blank, so the card number appears unchanged.
 */
package com.PeldaVan.Adapter;

import android.content.Context;
import android.view.View;

import com.PeldaVan.bean.WithdrawhistoryEntity;
import com.PeldaVan.dagong.R;

import java.util.ArrayList;

/**
 * 提现记录列表
 */
public class WithdrawhistoryAdapter extends BaseListAdapter<WithdrawhistoryEntity> {

	public interface WithdrawhistoryEntityAdapterListener extends Listener<WithdrawhistoryEntity> {
	}

	public WithdrawhistoryAdapter(Context context, ArrayList<WithdrawhistoryEntity> list) {
		super(context, list, R.layout.withdrawhistory_item);
	}

	@Override
	protected void bind(View row, WithdrawhistoryEntity item, int position) {
		setText(row, R.id.Amount, item.Amount);
		setText(row, R.id.BankName, item.BankName);
		setText(row, R.id.CardNumber, item.CardNumber);
		setText(row, R.id.CreateTime, item.CreateTime);
		setText(row, R.id.ShowWithdrawState, item.ShowWithdrawState);
	}
}
