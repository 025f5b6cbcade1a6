/*
 * Covers the job detail screen and its two actions. Opening a job from a company search shows
 * every field in view order, sets the car, Sarah and accommodation views by job, and fills a pager
 * with the company's images. Apply and recommend each first send the user to login; a second tap
 * then opens a form prefilled from the stored user, and sending it ends with a toast and closes
 * the form. Contacts is registered as the contacts provider, so the recommend form's picker reads
 * its rows.
 */
package com.PeldaVan.Job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.PeldaVan.AppTest;
import com.PeldaVan.Users.LoginActivity;
import com.PeldaVan.dagong.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

public class JobDetailTest extends AppTest {

	/** The phone's contacts: one without a number. */
	public static class Contacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor rows = new MatrixCursor(projection);
			rows.addRow(new Object[] { "陈静", "13711112222", 0, 1 });
			rows.addRow(new Object[] { "无号码", "", 0, 2 });
			rows.addRow(new Object[] { "赵磊", "13733334444", 0, 3 });
			return rows;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The picture a pager page shows once its image has come from the server. */
	private static Bitmap image(ViewPager pager, int page) {
		// Assumes pager child i is page i, which holds here because both pages are attached.
		// Returns null while the ImageView holds no drawable or one that is not a BitmapDrawable.
		Drawable drawable = ((ImageView) pager.getChildAt(page)).getDrawable();
		return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
	}

	private static boolean shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Taps a button that needs a user: the login screen opens instead; logging in there returns 889. */
	private static void logInFrom(Activity detail, int button) {
		// next() proves the tap opened login instead of the action. The result code 889 is checked
		// but never handed back to the detail screen; the tests simply tap the same button again
		// afterwards.
		click(detail, button);
		Activity login = next();
		assertEquals(LoginActivity.class, login.getClass());
		type(login, R.id.username, "13800138000");
		type(login, R.id.pwd, "123456");
		click(login, R.id.login_button);
		await(login::isFinishing);
		assertEquals(889, shadowOf(login).getResultCode());
	}

	@Test
	public void rowOpensDetailWithEveryFieldNatureRowsAndCompanyImagesFromServer() {
		Activity detail = openJob("华科", 3);
		assertEquals("JobDetail: [返回] [品质检验员] [薪资] [5000-6500元/月] [招聘人数] [10] [已报名] [9] [性别] [男女不限]"
				+ " [地区] [福田区] [经验] [1年以上] [学历] [高中以上] [公司] [深圳华科电子有限公司] [地址（查看位置）]"
				+ " [深圳市福田区深南中路3018号华科大厦] [有班车] [包住] [福利] [五险一金，年终奖] [要求] [会看图纸，有IPQC经验]"
				+ " [返利] [男工返500元，女工返500元\n入职满60天发放] [面试地址] [华科大厦1楼招聘大厅] [面试时间] [周一至周六 9:00-11:30]"
				+ " [公司介绍] [专业生产手机主板与电源模块，员工2000余人。] [我要报名] [推荐好友]", describe(detail));
		// Job 3 shows car and accommodation and hides Sarah; job 2, checked below, flips car and
		// Sarah.
		assertTrue(shown(detail, R.id.car) && !shown(detail, R.id.Sarah) && shown(detail, R.id.accommodation));

		ViewPager pager = detail.findViewById(R.id.pager);
		// The page count is known at once, but the images come from the server later, so the await
		// covers both pages being attached and holding bitmaps.
		assertEquals(2, pager.getAdapter().getCount());
		await(() -> pager.getChildCount() == 2 && image(pager, 0) != null && image(pager, 1) != null);

		Activity other = openJob("华科", 2);
		assertTrue(!shown(other, R.id.car) && shown(other, R.id.Sarah) && shown(other, R.id.accommodation));
	}

	@Test
	public void applyNeedsLoginThenSendsThePrefilledFormWithYearAndRequirementAndCloses() {
		Activity detail = openJob("华科", 1);
		logInFrom(detail, R.id.Apply_but);
		click(detail, R.id.Apply_but);
		Activity apply = next();
		assertEquals(PopApply.class, apply.getClass());
		assertEquals("张伟 13800138000 1990-05-12", text(apply, R.id.name) + " " + text(apply, R.id.phone) + " "
				+ text(apply, R.id.Birth));
		assertTrue(((RadioButton) apply.findViewById(R.id.radioMale)).isChecked());

		click(apply, R.id.Birth);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so 3 is April; the field then shows only the year, so
		// month and day never reach the text.
		picker.updateDate(1992, 3, 4);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the dialog's button posted to the main looper before the field is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1992年", text(apply, R.id.Birth));
		click(apply, R.id.freehome);
		assertTrue(shown(apply, R.id.FreeHomeAdderss_view));
		type(apply, R.id.FreeHomeAdderss, "西乡街道");

		click(apply, R.id.apply_but);
		// The toast comes only after the server's answer, so it also marks the application as
		// sent.
		assertEquals("报名成功，请保持电话畅通", toast());
		assertTrue(apply.isFinishing());
		// The application is recorded with the sex the form showed.
		MyRebateActivity rebates = launch(MyRebateActivity.class);
		View list = rebates.findViewById(R.id.pull_refresh_list);
		await(() -> rows(list).getCount() > 0);
		// The list text is the failure message, so a mismatch shows every row. The first row must
		// hold the applied job, the user, the sex ticked on the form and the rebate.
		assertTrue(rowTexts(list), rowTexts(list).startsWith("SMT操作员 张伟 男 300元"));
	}

	@Test
	public void recommendNeedsLoginThenTakesAContactAndSends() {
		// Must come before the picker queries; it routes ContactsContract URIs to Contacts.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		Activity detail = openJob("华科", 1);
		logInFrom(detail, R.id.Recommend_but);
		click(detail, R.id.Recommend_but);
		Activity recommend = next();
		assertEquals(PopRecommend.class, recommend.getClass());

		click(recommend, R.id.Opencotacts);
		// The picker is started for a result from the recommend screen, so its intent is taken
		// from that screen's shadow and opened directly.
		IntentForResult pick = shadowOf(recommend).getNextStartedActivityForResult();
		Activity contacts = open(pick.intent);
		View list = contacts.findViewById(R.id.cotacts);
		// The contact with an empty number is left out, so row 1 is the third provider row.
		assertEquals("陈静 13711112222 | 赵磊 13733334444", rowTexts(list));
		tapRow(list, 1);
		assertTrue(contacts.isFinishing());
		assertEquals(10, shadowOf(contacts).getResultCode());
		// Feeds the picker's code 10 and result intent back to the recommend screen, which fills
		// name and phone from them.
		shadowOf(recommend).receiveResult(pick.intent, 10, shadowOf(contacts).getResultIntent());
		assertEquals("赵磊 13733334444", text(recommend, R.id.name) + " " + text(recommend, R.id.phone));

		click(recommend, R.id.radioFemale);
		click(recommend, R.id.stay);
		click(recommend, R.id.apply_but);
		assertEquals("推荐成功，感谢您的推荐", toast());
		assertTrue(recommend.isFinishing());
	}
}
