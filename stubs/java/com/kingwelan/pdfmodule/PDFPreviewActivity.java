// Stand-in for the broker SDK's protocol PDF screen (com.kingwelan.pdfmodule): shows the title, the notice, the page count of PDF_PATH and, for a protocol to agree to, a check box; "确定" returns RESULT_OK once it is checked, back returns RESULT_CANCELED.
package com.kingwelan.pdfmodule;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;

public class PDFPreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("PDF_TITLE"));
        root.addView(title);
        String notice = getIntent().getStringExtra("PDF_NOTICE_TEXT");
        if (notice != null && !notice.isEmpty()) {
            TextView noticeView = new TextView(this);
            noticeView.setText(notice);
            root.addView(noticeView);
        }
        final TextView pages = new TextView(this);
        root.addView(pages);
        PDFView pdfView = new PDFView(this, null);
        root.addView(pdfView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        pdfView.fromUri(Uri.fromFile(new File(getIntent().getStringExtra("PDF_PATH")))).onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
                pages.setText("共" + nbPages + "页");
            }
        }).load();
        String checkText = getIntent().getStringExtra("PDF_CHECK_TEXT");
        final CheckBox check = new CheckBox(this);
        if (checkText != null && !checkText.isEmpty()) {
            check.setText(checkText);
            root.addView(check);
        } else {
            check.setChecked(true);
        }
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check.isChecked()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}
