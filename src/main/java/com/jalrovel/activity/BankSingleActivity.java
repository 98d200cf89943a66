/*
 * Shows one sector's quote header and a sortable list of its member stocks, fetched for the code
 * passed in the "StockHotItem" intent extra. initView wires the column headers, pull-to-refresh,
 * synced horizontal scrolling and row clicks, then asks the shared BankSingleLogic instance for
 * the first page. Results come back through the observer callbacks: the list callback replaces the
 * rows and redraws the sort arrow, the info callback fills the header, and the finish callback
 * closes the spinners. The fields sorttype, coltype, typeSort and sortColumn together hold the
 * sort state; header clicks change them through setSortSZ and then fetch again.
 */
package com.jalrovel.activity;

import eldevio.springview.container.DefaultHeader;
import eldevio.springview.widget.SpringView;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.util.StatusBarUtil;
import com.jalrovel.adapter.StockZdAdapter;
import com.jalrovel.hq.R;
import com.jalrovel.lintener.ItemClickListener;
import com.jalrovel.model.BanKuaiTopCommen;
import com.jalrovel.model.StockInfoCommen;
import com.jalrovel.mvc.controller.BankSingleLogic;
import com.jalrovel.mvc.observer.BankSingleObserver;
import com.jalrovel.util.IntentUtil;
import com.jalrovel.util.UIHelper;
import com.jalrovel.views.BaseScrollView;
import com.jalrovel.views.CenteredImageSpan;

import java.util.ArrayList;
import java.util.List;

public class BankSingleActivity extends BaseActivity implements
		BankSingleObserver {

	/**
	 * Sort direction sent with each request and used for the arrow: 1 draws the down arrow, 2 the
	 * up arrow. Its start value of 1, together with coltype 14, typeSort -2008 and sortColumn
	 * zdf_text, is the same state setSortSZ(2008) gives on a first click, so a first tap on that
	 * header flips it to 2.
	 */
	private int sorttype = 1;
	private short coltype = 14;
	private int sortColumn = R.id.zdf_text;
	private TextView hsl_text, cjl_text, num_text, close_text, open_text,
			max_text, min_text, price_text, zd_text, zdf_text, stock_name,
			name_text, code_text, pricetext, zdtext, zdftext, hsltext,
			opentext, maxtext, mintext;
	private List<StockInfoCommen> zfHqInfos = new ArrayList<StockInfoCommen>();
	/**
	 * Paging offset and page size for getData; every refresh and every header click resets start
	 * to 0.
	 */
	private int start = 0;
	private int num = 100;
	private StockZdAdapter zfAdapter;
	private SpringView springView;
	/**
	 * These flags decide whether a list response replaces the rows (isRefresh) or is appended
	 * (isLoad); each is cleared once it has been used.
	 */
	private boolean isRefresh = false;
	private boolean isLoad = false;
	private int typeSort = -2008;
	/**
	 * Sector code from the intent extra, passed unchanged to every getData call.
	 */
	private String code;

	@Override
	public void addObserver() {
		super.addObserver();
		// Registers with the shared logic instance so its list, info and finish callbacks reach
		// this activity; removeObserver drops the registration.
		BankSingleLogic.getInstance().addObserver(this);
	}

	@Override
	public void removeObserver() {
		super.removeObserver();
		BankSingleLogic.getInstance().removeObserver(this);
	}

	@Override
	public void initView() {
		super.initView();
		StatusBarUtil.StatusBarLightMode(this);
		code = getIntent().getStringExtra("StockHotItem");
		name_text = (TextView) findViewById(R.id.name_text);
		code_text = (TextView) findViewById(R.id.code_text);
		pricetext = (TextView) findViewById(R.id.pricetext);
		zdtext = (TextView) findViewById(R.id.zdtext);
		zdftext = (TextView) findViewById(R.id.zdftext);
		hsltext = (TextView) findViewById(R.id.hsltext);
		opentext = (TextView) findViewById(R.id.opentext);
		maxtext = (TextView) findViewById(R.id.maxtext);
		mintext = (TextView) findViewById(R.id.mintext);
		zdf_text = (TextView) findViewById(R.id.zdf_text);
		stock_name = (TextView) findViewById(R.id.stock_name);
		price_text = (TextView) findViewById(R.id.price_text);
		zd_text = (TextView) findViewById(R.id.zd_text);
		close_text = (TextView) findViewById(R.id.close_text);
		open_text = (TextView) findViewById(R.id.open_text);
		max_text = (TextView) findViewById(R.id.max_text);
		min_text = (TextView) findViewById(R.id.min_text);
		num_text = (TextView) findViewById(R.id.num_text);
		cjl_text = (TextView) findViewById(R.id.cjl_text);
		hsl_text = (TextView) findViewById(R.id.hsl_text);
		springView = (SpringView) findViewById(R.id.springview);
		// Header taps go through BaseActivity.onClick to viewOnClick, which re-sorts by that
		// column.
		zdf_text.setOnClickListener(this);
		price_text.setOnClickListener(this);
		zd_text.setOnClickListener(this);
		close_text.setOnClickListener(this);
		open_text.setOnClickListener(this);
		max_text.setOnClickListener(this);
		min_text.setOnClickListener(this);
		num_text.setOnClickListener(this);
		cjl_text.setOnClickListener(this);
		hsl_text.setOnClickListener(this);
		// listView is the inherited field, so BaseActivity.addHViews can post to it.
		listView = (ListView) findViewById(R.id.pull_refresh_list);
		zfAdapter = new StockZdAdapter(this, zfHqInfos);
		listView.setAdapter(zfAdapter);

		springView.setHeader(new DefaultHeader(this));
		springView.setListener(new SpringView.OnFreshListener() {
			@Override
			public void onRefresh() {
				// Marks the response as a refresh so onGetBKListDataSuccess replaces the rows
				// instead of keeping them.
				isRefresh = true;
				start = 0;
				BankSingleLogic.getInstance().getData(0, typeSort, code,
						sorttype, coltype, num, start);
			}

			@Override
			public void onLoadmore() {
			}
		});

		BaseScrollView headerScroll = (BaseScrollView) findViewById(R.id.horizontalScrollView1);
		// Registering the header scroller lets onScrollChanged move every other registered row to
		// the header's horizontal position.
		mHScrollViews.add(headerScroll);
		headerScroll.setMoveListener(new BaseScrollView.MoveListener() {
			@Override
			public void doMove(int l, int t, int oldl, int oldt,
					BaseScrollView bsv) {
				onScrollChanged(l, t, oldl, oldt, bsv);
			}
		});

		zfAdapter.setItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// The adapter reports a position in zfHqInfos; that row's stockId opens its detail
				// screen.
				StockInfoCommen hqInfo = zfHqInfos.get(position);
				if (hqInfo != null) {
					IntentUtil.toActivity(hqInfo.stockId, mContext);
				}
			}
		});

		findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
              finish();
			}
		});

		// The spinner shown here stays up until onFinishBkRequest dismisses it.
		loadingDialog.setShow();
		BankSingleLogic.getInstance().getData(0, typeSort, code, sorttype,
				coltype, num, start);
	}

	@Override
	public int getContentViewLayoutId() {
		return R.layout.activity_bank_single;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts the logic's task while the activity is in front; onPause stops it, so the two
		// calls stay paired.
		BankSingleLogic.getInstance().startTask();
	}

	@Override
	protected void onPause() {
		super.onPause();
		BankSingleLogic.getInstance().stopTask();
	}

	@Override
	public void viewOnClick(View v) {
		// Any new sort starts again from the first page.
		start = 0;

		// Remembered so setSortRow can put the arrow on this header once the data arrives.
		sortColumn = v.getId();

		// The name column only flips the direction and leaves typeSort as it is; every other
		// column also sets its own sort code and coltype.
		if (v.getId() == R.id.stock_name) {
			coltype = 0;
			if (sorttype == 2) {
				sorttype = 1;
			} else if (sorttype == 1) {
				sorttype = 2;
			}
		} else if (v.getId() == R.id.price_text) {
			setSortSZ(2001);
			coltype = 6;

		} else if (v.getId() == R.id.zd_text) {
			setSortSZ(2010);
			coltype = 12;
		} else if (v.getId() == R.id.zdf_text) {
			setSortSZ(2008);
			coltype = 14;
		} else if (v.getId() == R.id.close_text) {
			setSortSZ(1003);
			coltype = 2;
		} else if (v.getId() == R.id.open_text) {
			setSortSZ(2002);
			coltype = 3;
		} else if (v.getId() == R.id.max_text) {
			setSortSZ(2003);
			coltype = 4;
		} else if (v.getId() == R.id.min_text) {
			setSortSZ(2004);
			coltype = 5;
		} else if (v.getId() == R.id.num_text) {
			setSortSZ(2006);
			coltype = 9;
		} else if (v.getId() == R.id.cjl_text) {
			setSortSZ(2007);
			coltype = 10;
		} else if (v.getId() == R.id.hsl_text) {
			setSortSZ(2011);
			coltype = 36;
		} else if (v.getId() == R.id.zs_layout) {
		}
		// Set before the request so that its response replaces the list.
		isRefresh = true;
		BankSingleLogic.getInstance().getData(0, typeSort, code, sorttype,
				coltype, num, start);
		loadingDialog.show();
	}

	private void setSortRow(int v, int sortType) {
		// Every header first loses its "[sortrow]" marker, so the marker never builds up over
		// repeated calls and only the chosen column shows an arrow.
		TextView tempView = null;
		zdf_text.setText(zdf_text.getText().toString()
				.replace("[sortrow]", ""));
		stock_name.setText(stock_name.getText().toString()
				.replace("[sortrow]", ""));
		price_text.setText(price_text.getText().toString()
				.replace("[sortrow]", ""));
		zd_text.setText(zd_text.getText().toString().replace("[sortrow]", ""));
		close_text.setText(close_text.getText().toString()
				.replace("[sortrow]", ""));
		open_text.setText(open_text.getText().toString()
				.replace("[sortrow]", ""));
		max_text
				.setText(max_text.getText().toString().replace("[sortrow]", ""));
		min_text
				.setText(min_text.getText().toString().replace("[sortrow]", ""));
		num_text
				.setText(num_text.getText().toString().replace("[sortrow]", ""));
		cjl_text
				.setText(cjl_text.getText().toString().replace("[sortrow]", ""));
		hsl_text
				.setText(hsl_text.getText().toString().replace("[sortrow]", ""));
		if (v == R.id.zdf_text) {
			tempView = zdf_text;
		} else if (v == R.id.stock_name) {
			tempView = stock_name;
		} else if (v == R.id.price_text) {
			tempView = price_text;
		} else if (v == R.id.zd_text) {
			tempView = zd_text;
		} else if (v == R.id.close_text) {
			tempView = close_text;
		} else if (v == R.id.open_text) {
			tempView = open_text;
		} else if (v == R.id.max_text) {
			tempView = max_text;
		} else if (v == R.id.min_text) {
			tempView = min_text;
		} else if (v == R.id.num_text) {
			tempView = num_text;
		} else if (v == R.id.cjl_text) {
			tempView = cjl_text;
		} else if (v == R.id.hsl_text) {
			tempView = hsl_text;
		}
		if (tempView != null) {
			tempView.setText(tempView.getText().toString()
					.replace("[sortrow]", ""));

			Drawable drawable = null;
			int drawable_id = 0;
			if (sortType == 1) {
				drawable = mContext.getResources().getDrawable(
						R.drawable.down);
				drawable_id = R.drawable.down;
			} else if (sortType == 2) {
				drawable = mContext.getResources().getDrawable(R.drawable.up);
				drawable_id = R.drawable.up;
			} else {
				drawable = mContext.getResources().getDrawable(
						R.drawable.white);
				drawable_id = R.drawable.white;
			}

			// The marker text is appended and then covered by an image span. For a header reading
			// "Price", the text becomes "Price[sortrow]" and the span covers its last 9
			// characters.
			SpannableString spannable = new SpannableString(tempView.getText()
					.toString() + "[sortrow]");

			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			CenteredImageSpan span = new CenteredImageSpan(Utils.getContext(),
					drawable_id);
			spannable.setSpan(span,
					spannable.length() - "[sortrow]".length(),
					spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			tempView.setText(spannable);
		}
	}

	@Override
	public void onGetBKListDataSuccess(List<StockInfoCommen> zfInfos) {
		// An empty current list is always replaced. Otherwise the refresh flag replaces and the
		// load flag appends; with neither flag set, the response is dropped and the old rows stay.
		if (zfHqInfos == null || zfHqInfos.size() == 0) {
			zfHqInfos = zfInfos;
		} else {
			if (isRefresh) {
				isRefresh = false;
				zfHqInfos = zfInfos;
			} else if (isLoad) {
				isLoad = false;
				zfHqInfos.addAll(zfInfos);
			}
		}

		if (zfAdapter == null) {
			zfAdapter = new StockZdAdapter(this, zfHqInfos);
			listView.setAdapter(zfAdapter);
		} else {
			zfAdapter.rest(zfHqInfos);
		}
		if (zfInfos.size() < num) {
		}
		// The arrow is redrawn after each list update, using the column and direction from the
		// latest click.
		setSortRow(sortColumn, sorttype);
	}

	@Override
	public void onGetBkInfoDataSucess(BanKuaiTopCommen hqInfo) {
		if (hqInfo != null) {
			setTextData(hqInfo);
		}
	}

	@Override
	public void onFinishBkRequest() {
		// Runs after every request, ending the pull-to-refresh animation and the loading dialog.
		springView.onFinishFreshAndLoad();
		loadingDialog.setDismiss();
	}

	private void setTextData(BanKuaiTopCommen stockHotItem) {
		if (stockHotItem != null) {
			name_text.setText(stockHotItem.stockName);
			// Shows stockId without its first two characters.
			code_text.setText(stockHotItem.stockId.substring(2));
			double last_zd = 0;
			float close = 0;
			try {
				close = Float.valueOf(stockHotItem.close);
				float now = Float.valueOf(stockHotItem.nowPrice);
				// The change is now − close and the percent is change / close × 100; for example
				// close 10 and now 10.5 give 0.5 and 5%. If either price is 0, the price fields
				// are left untouched. A change of exactly 0 keeps whatever colour the fields
				// already had.
				if (close != 0 && now != 0) {
					last_zd = (double) (now - close);
					pricetext.setText(UIHelper.formatPrice(now));
					zdtext.setText(UIHelper.formatdouble(last_zd));
					zdftext.setText(UIHelper.formatdouble(last_zd
							/ close * 100) + "%");

					if (last_zd > 0) {
						pricetext.setTextColor(mContext.getResources()
								.getColor(R.color.stock_red_text_color));
						zdtext.setTextColor(mContext.getResources().getColor(
								R.color.stock_red_text_color));
						zdftext.setTextColor(mContext.getResources().getColor(
								R.color.stock_red_text_color));
					} else if (last_zd < 0) {

						pricetext.setTextColor(mContext
								.getResources()
								.getColor(R.color.stock_green_text_color));
						zdtext.setTextColor(mContext.getResources().getColor(
								R.color.stock_green_text_color));
						zdftext.setTextColor(mContext.getResources().getColor(
								R.color.stock_green_text_color));

					}
				}
			} catch (Exception e) {
				pricetext.setText("--");
				zdtext.setText("--");
				zdftext.setText("--");
			}

			try {
				// This field shows the cje value.
				hsltext.setText(UIHelper.formatdouble(Double
						.valueOf(stockHotItem.cje)));
			} catch (Exception e) {
				hsltext.setText("--");
			}
			// Open, high and low are each coloured against close: red above, green below, grey
			// when equal. If close failed to parse, it stays 0 for these comparisons.
			try {
				opentext.setText(UIHelper.formatdouble(Double
						.valueOf(stockHotItem.open)));
				if (Double.valueOf(stockHotItem.open) > close) {
					opentext.setTextColor(mContext.getResources().getColor(
							R.color.stock_red_text_color));
				} else if (Double.valueOf(stockHotItem.open) < close) {
					opentext.setTextColor(mContext.getResources().getColor(
							R.color.stock_green_text_color));
				} else {
					opentext.setTextColor(mContext.getResources().getColor(
							R.color.stock_gary_text_color));
				}
			} catch (Exception e) {
				opentext.setText("--");
				opentext.setTextColor(mContext.getResources().getColor(
						R.color.stock_gary_text_color));
			}
			try {
				maxtext.setText(UIHelper.formatdouble(Double
						.valueOf(stockHotItem.max)));
				if (Double.valueOf(stockHotItem.max) > close) {
					maxtext.setTextColor(mContext.getResources().getColor(
							R.color.stock_red_text_color));
				} else if (Double.valueOf(stockHotItem.max) < close) {
					maxtext.setTextColor(mContext.getResources().getColor(
							R.color.stock_green_text_color));
				} else {
					maxtext.setTextColor(mContext.getResources().getColor(
							R.color.stock_gary_text_color));
				}

			} catch (Exception e) {
				maxtext.setText("--");
				maxtext.setTextColor(mContext.getResources().getColor(
						R.color.stock_gary_text_color));
			}

			try {
				mintext.setText(UIHelper.formatdouble(Double
						.valueOf(stockHotItem.min)));
				if (Double.valueOf(stockHotItem.min) > close) {
					mintext.setTextColor(mContext.getResources().getColor(
							R.color.stock_red_text_color));
				} else if (Double.valueOf(stockHotItem.min) < close) {
					mintext.setTextColor(mContext.getResources().getColor(
							R.color.stock_green_text_color));
				} else {
					mintext.setTextColor(mContext.getResources().getColor(
							R.color.stock_gary_text_color));
				}

			} catch (Exception e) {
				mintext.setText("--");
				mintext.setTextColor(mContext.getResources().getColor(
						R.color.stock_gary_text_color));
			}
		}
	}

	/**
	 * typeSort packs the column code and the direction into one number: negative means sorttype 1,
	 * positive means 2. A new column always starts at −code. Tapping the same column again flips
	 * the sign; for example -2001 becomes 2001 (sorttype 2) and then -2001 again. Tapping 2010
	 * after that gives -2010 and sorttype 1.
	 */
	private void setSortSZ(int type) {
		if (Math.abs(typeSort) != type) {
			sorttype = 1;
			typeSort = 0 - type;

		} else {
			if (typeSort == 0 - type) {
				typeSort = type;
				sorttype = 2;
			} else {
				typeSort = 0 - type;
				sorttype = 1;
			}
		}

	}
}
