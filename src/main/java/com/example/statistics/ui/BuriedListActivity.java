/*
 * Shows the stored statistics records as one line of text each in a list. onCreate sets the
 * layout, initData loads every record through the DAO query builder into the list field, and the
 * adapter is attached only if that result is non-null. The adapter then reads the same list field
 * for its count and its rows.
 */
package com.example.statistics.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.statistics.R;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dto.statistics.Statistics;

import java.util.List;

public class BuriedListActivity extends Activity {
    private ListView lv;
    Holder holder = null;
    /**
     * Set once by initData. The adapter reads it directly, so it must be filled before the adapter
     * is created.
     */
    private List<Statistics> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buried_list);
        lv = (ListView) findViewById(R.id.lv);
        initData();
        // getCount would dereference a null list, so without one the ListView gets no adapter.
        if (list != null) {
            lv.setAdapter(new BuriedAdapter());
        }
    }

    private void initData() {
        list=VallenoDaoFactory.getStatisticsDao().queryBuilder().list();
    }

    private class Holder {
        private TextView tv;
    }

    private class BuriedAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view gets a Holder stored as its tag, and a recycled view returns its
            // Holder from the tag, so findViewById runs once per view rather than once per bind.
            if (convertView == null) {
                convertView = View.inflate(BuriedListActivity.this, R.layout.item_lv, null);
                holder = new Holder();
                holder.tv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Row text joins the event id and the event date. The parameter is appended only when
            // it is non-empty, so a record with parameter "" shows just the id and the date.
            String content = "键值：" + list.get(position).getEventId() + " 点击时间：" + list.get(position).getEventDate() ;
            if (!TextUtils.isEmpty(list.get(position).getParameter())) {
                content += " 参数：" + list.get(position).getParameter();
            }
            holder.tv.setText(content);
            return convertView;
        }
    }
}
