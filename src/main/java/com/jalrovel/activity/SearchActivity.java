/*
 * Searches the locally stored stock list as the user types on a custom keyboard, and shows recent
 * searches when the box is empty. initView loads every SNList entry into allsnList once. Each text
 * change runs a FindStock task over that list on a thread pool, and the newest task fills
 * itemData, the list the adapter shows. Opening a row records it in the search history and starts
 * StockDetailActivity, and clearing the box refills itemData from history. A signed-in user can
 * also add or remove a row's stock in the watch list.
 */
package com.jalrovel.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.util.StatusBarUtil;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.coreui.app.VallenoStockApplication;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dao.gen.SearchHistroyDao;
import com.valleno.domain.dto.quation.OptionStock;
import com.valleno.domain.dto.quation.SNList;
import com.valleno.domain.dto.quation.SearchHistroy;
import com.jalrovel.adapter.SearchStockListAdapter;
import com.jalrovel.hq.R;
import com.jalrovel.lintener.ItemClickListener;
import com.jalrovel.util.AStockDaoUtils;
import com.jalrovel.util.DaoUtils;
import com.jalrovel.util.UIHelper;
import com.jalrovel.views.KyeBoardLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchActivity extends BaseActivity {

    private ListView listView;
    private EditText searchEt;

    /**
     * Shared by the adapter, search results and history. It holds either search hits or history
     * entries and is cleared before being refilled with the other kind.
     */
    private List<SNList> itemData = new ArrayList<>();
    private SearchStockListAdapter adapter;
    private boolean isnun = true;
    /**
     * The most recently started search; older tasks compare themselves against it and discard
     * their results.
     */
    private FindStock mFindStock;
    /**
     * Loaded once in initView and only read afterwards, including from FindStock on background
     * threads.
     */
    private List<SNList> allsnList = new ArrayList<>();
    private TextView mTextView;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.StatusBarLightMode(this);
        allsnList.addAll(AStockDaoUtils.NewIntance().getALLSNList());
        isnun = true;
        findViewById(R.id.calcel_text).setOnClickListener(this);
        searchEt = (EditText) findViewById(R.id.search_et);
        searchEt.setFocusable(true);
        searchEt.setFocusableInTouchMode(true);
        // Keeps the system keyboard from opening, so input comes from KyeBoardLayout.
        hideSoftInputMethod(searchEt);
        listView = (ListView) findViewById(R.id.search_list);
        adapter = new SearchStockListAdapter(this, itemData);
        View view = View.inflate(this,R.layout.search_clear_linelayout,null);
        mTextView = (TextView)view.findViewById(R.id.clear);
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both the shown rows and the stored history; getSearchHistroy then finds
                // no history and hides this footer.
                itemData.clear();
                VallenoDaoFactory.getHistroyListDao().deleteAll();
                getSearchHistroy();
            }
        });
        listView.addFooterView(view);
        if (mTextView != null) {
            SupportMultiScreensHelper.scale(view);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer is a list row too, at position itemData.size(), so a tap on it is not
                // treated as a stock.
                if (position < itemData.size()) {
                    gotoStock(position);
                }
            }
        });
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                //加自选股
                SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                    @Override
                    public void onSignIn() {
                        List<OptionStock> list = DaoUtils.getInstance(mContext).queryStockList();
                        // Adding is allowed below 100 stored entries. Removing a stored code is
                        // always allowed.
                        if (list.size()<100 || (itemData.get(position)!=null && DaoUtils.getInstance(Utils.getContext()).isHaveStcok(itemData.get(position).getSzSCode().trim()))){
                            // Toggles the stock. A stored code is deleted; otherwise a new
                            // OptionStock is inserted with the entry's name and code. Either way
                            // the rows are redrawn and the application's optionalIsChange flag is
                            // set.
                            SNList codeInfo = itemData.get(position);
                            if (codeInfo!=null){
                                if (DaoUtils.getInstance(Utils.getContext()).isHaveStcok(codeInfo.getSzSCode().trim())){

                                    DaoUtils.getInstance(SearchActivity.this).deleteStock(codeInfo.getSzSCode().trim());
                                }else {
                                    DaoUtils.getInstance(SearchActivity.this).inserStock(new OptionStock(0L,codeInfo.getSzSCName(),codeInfo.getSzSCode(),0,0),true);
                                }
                                adapter.notifyDataSetChanged();
                                VallenoStockApplication.optionalIsChange = true;
                            }
                        }else {
                            UIHelper.showToast(mContext,"自选最多加入100条");
                        }
                    }

                    @Override
                    public void onNotSignIn() {
                        // A user who isn't signed in is routed to sign-in, and the tap changes
                        // nothing.
                        Bundle bundle = new Bundle();
                        bundle.putInt("signin_type_key", 16);
                        URLRouter.from(mContext).params(bundle).jump("ihayner://signin:3201");
                    }
                });
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Each non-empty edit starts its own background search. Only the most recently
                // started task replaces the shown rows with its results.
                String keys = searchEt.getText().toString().toUpperCase();
                if (!TextUtils.isEmpty(keys)) {
                    mFindStock = new FindStock(s.toString());
                    mFindStock.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else {
                    // Nulling the current task makes any search still running discard its result,
                    // so late hits can't overwrite the history.
                    mFindStock = null;
                    itemData.clear();
                    getSearchHistroy();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        final KyeBoardLayout kyeBoardLayout = (KyeBoardLayout) findViewById(R.id.kyeboard);
        kyeBoardLayout.setEditText(searchEt);

        kyeBoardLayout.setConfirmAction(new KyeBoardLayout.ConfirmAction() {
            @Override
            public void confirmAction() {
                // The confirm key opens the top row, whether it is a search hit or a history
                // entry; gotoStock ignores it on an empty list.
                gotoStock(0);
            }
        });

        searchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kyeBoardLayout.getVisibility() != View.VISIBLE) {
                    kyeBoardLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void gotoStock(int position) {
        if (itemData==null||itemData.size()==0){
            return ;
        }

        SNList codeInfo = itemData.get(position);
        Intent intent = new Intent(mContext, StockDetailActivity.class);
        // Falls back to szSCName when szSName is null; history always stores szSCName.
        intent.putExtra("name", codeInfo.getSzSName() != null ? codeInfo.getSzSName() : codeInfo.getSzSCName());
        intent.putExtra("code", codeInfo.getSzSCode());
        SearchHistroy searchHistroy = new SearchHistroy();
        searchHistroy.setCode(codeInfo.getSzSCode());
        searchHistroy.setName(codeInfo.getSzSCName());
        // Any earlier row with the same code is deleted before inserting, so a code is listed once
        // in history.
        SearchHistroy unique = VallenoDaoFactory.getHistroyListDao().queryBuilder().where(SearchHistroyDao.Properties.Code.eq(searchHistroy.getCode())).unique();
        if (unique!=null){
            VallenoDaoFactory.getHistroyListDao().delete(unique);
        }
        VallenoDaoFactory.getHistroyListDao().insertOrReplaceInTx(searchHistroy);
        startActivity(intent);
        // Clearing the box fires afterTextChanged with empty text, which swaps the rows back to
        // history.
        searchEt.setText("");
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_search;
    }


    private class FindStock extends AsyncTask<Void, Void, List<SNList>> {

        private String s;

        FindStock(String s) {
            this.s = s;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Each entry lands in the first bucket it matches, tried in order: code starts with key,
         * code contains key, phonetic starts with key, phonetic contains key. Buckets are joined
         * in that order, and the code's first two characters are skipped. E.g. code "AB600123" is
         * compared as "600123": key "60" puts it in bucket one, while key "01" is only contained,
         * so bucket two.
         */
        @Override
        protected List<SNList> doInBackground(Void... params) {
            List<SNList> datas = new ArrayList<>();
            List<SNList> startDatas = new ArrayList<>();
            List<SNList> startDatas2 = new ArrayList<>();
            List<SNList> startDatas3 = new ArrayList<>();
            List<SNList> startDatas4 = new ArrayList<>();
            SNList simCodeInfo;
            // The key and each phonetic are uppercased with the default locale, so the phonetic
            // match ignores case; codes are compared as stored.
            String key = s.toUpperCase(Locale.getDefault());
            for (int i = 0; i < allsnList.size(); i++) {
                simCodeInfo = allsnList.get(i);
                String szSCName = simCodeInfo.getSzPhonetic().toUpperCase(Locale.getDefault());
                String code = simCodeInfo.getSzSCode().substring(2);
                if (code.startsWith(key)) {
                    startDatas.add(simCodeInfo);
                } else if (code.contains(key)) {
                    startDatas2.add(simCodeInfo);
                } else if (szSCName.startsWith(key)) {
                    startDatas3.add(simCodeInfo);
                } else if (szSCName.contains(key)) {
                    startDatas4.add(simCodeInfo);
                }
            }
            datas.addAll(startDatas);
            datas.addAll(startDatas2);
            datas.addAll(startDatas3);
            datas.addAll(startDatas4);
            return datas;
        }

        @Override
        protected void onPostExecute(final List<SNList> result) {
            super.onPostExecute(result);
            // A result from any task but the latest is dropped, so fast typing never shows hits
            // for an older prefix.
            if (this != mFindStock) {
                return;
            }
            // The clear-history footer stays hidden while rows are search hits.
            mTextView.setVisibility(View.INVISIBLE);
            if (itemData.size() != 0) {
                itemData.clear();
            }
            itemData.addAll(result);
            adapter.notifyDataSetChanged();
            // Posting defers the selection until the list has processed the data change.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.requestFocusFromTouch();
                    listView.setSelection(0);//手动为其选择第一个条目，这是因为用户一开始并不会选择第一个条目，所以我们手动为其选择第一个条目
                }
            });
        }
    }

    @Override
    public void viewOnClick(View view) {
        if (view.getId() == R.id.calcel_text) {
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen reloads history, but only when no rows are shown, so current
        // search results stay.
        getSearchHistroy();
    }
    void getSearchHistroy(){
        // Runs only on an empty itemData, so history is never appended to search hits or to
        // itself. Entries come in descending Id order, and the footer shows only when there is
        // history to clear.
        if (itemData.size()==0){
            List<SearchHistroy> list = VallenoDaoFactory.getHistroyListDao().queryBuilder().orderDesc(SearchHistroyDao.Properties.Id).list();
            for (SearchHistroy histroy:list){
                SNList snList = new SNList();
                snList.setSzSCName(histroy.getName());
                snList.setSzSCode(histroy.getCode());
                itemData.add(snList);
            }
            adapter.notifyDataSetChanged();
            if (itemData.size()==0){
                mTextView.setVisibility(View.INVISIBLE);
            }else {

                mTextView.setVisibility(View.VISIBLE);
            }
        }
    }
    public void hideSoftInputMethod(EditText ed) {
        // The window setting stops the keyboard from showing automatically; the per-field call
        // below stops it on focus too.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int currentVersion = Build.VERSION.SDK_INT;
        String methodName = null;
        if (currentVersion >= 16) {
            // 4.1版本
            methodName = "setShowSoftInputOnFocus";
        } else if (currentVersion >= 14) {
            // 4.0版本
            methodName = "setSoftInputShownOnFocus";
        }
        // Below API 14 no method is tried and the field's input type becomes TYPE_NULL; the same
        // fallback applies if the method isn't found.
        if (methodName == null) {
            ed.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod(methodName,
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(ed, false);
            } catch (NoSuchMethodException e) {
                ed.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
