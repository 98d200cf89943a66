/*
 * Provides an on-screen keyboard with a numeric panel and a letter panel for typing into an
 * EditText supplied from outside. init inflates layout_key_board into this view and routes every
 * key's click to the single onClick, which edits the EditText's Editable, switches panels, hides
 * the keyboard or fires the ConfirmAction callback. setEditText must be called before the first
 * key press and setConfirmAction before a confirm key is pressed, since onClick uses both fields
 * without null checks.
 */
package com.jalrovel.views;

import android.content.Context;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.jalrovel.hq.R;

public class KyeBoardLayout extends RelativeLayout implements View.OnClickListener {
    private LinearLayout num_layout;
    private LinearLayout eng_layout;
    private ConfirmAction confirmAction;

    public void setConfirmAction(ConfirmAction confirmAction) {
        this.confirmAction = confirmAction;
    }

    /**
     * Held by reference, so the keys act on whichever EditText was set last.
     */
    EditText editText;

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public KyeBoardLayout(Context context) {
        super(context);
        init(context);
    }

    public KyeBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KyeBoardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public KyeBoardLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The context argument is not used; the layout is inflated with getContext() and attached to
     * this view, and SupportMultiScreensHelper.scale is applied to the tree before the listeners
     * are added.
     */
    public void init(Context context) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_key_board, this);
        eng_layout = (LinearLayout) inflate.findViewById(R.id.eng_layout);
        num_layout = (LinearLayout) inflate.findViewById(R.id.num_layout);
        SupportMultiScreensHelper.scale(inflate);
        addOnClickListeners(R.id.tv_600, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_del,
                R.id.tv_601, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_hide,
                R.id.tv_002, R.id.tv_7, R.id.tv_8, R.id.tv_9, R.id.tv_del_all,
                R.id.tv_300, R.id.tv_abc, R.id.tv_0, R.id.tv_confirm,
                R.id.tv_q, R.id.tv_w, R.id.tv_e, R.id.tv_r, R.id.tv_t, R.id.tv_y, R.id.tv_u, R.id.tv_i, R.id.tv_o, R.id.tv_p,
                R.id.tv_a, R.id.tv_s, R.id.tv_d, R.id.tv_f, R.id.tv_g, R.id.tv_h, R.id.tv_j, R.id.tv_k, R.id.tv_l,R.id.tv_hide_eng,
                R.id.tv_z, R.id.tv_x, R.id.tv_c, R.id.tv_v, R.id.tv_b, R.id.tv_n, R.id.tv_m,R.id.tv_del_eng,R.id.tv_123,R.id.tv_space,R.id.tv_comfirm_eng);
    }


    /**
     * Each id must name a view in the inflated layout, since a null from findViewById would throw
     * here; a null array, possible only when a caller passes null explicitly to the varargs, is
     * ignored.
     */
    private void addOnClickListeners(@IdRes int... ids) {
        if (ids == null) {
            return;
        }
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Key ids are distinct, so each click matches at most one of the checks below and makes one
     * edit. Text keys always append at the end of the text whatever the cursor position, while the
     * delete keys work at the cursor.
     */
    @Override
    public void onClick(View view) {
        Editable editable = editText.getText();
        // Read before any change, because the delete keys remove the character just before this
        // position.
        int start = editText.getSelectionStart();
        int id = view.getId();
        if (id == R.id.tv_600) {
            editable.append("600");
        }
        if (id == R.id.tv_1) {
            editable.append("1");
        }
        if (id == R.id.tv_2) {
            editable.append("2");
        }
        if (id == R.id.tv_3) {
            editable.append("3");
        }
        // Example: text "6001" with the cursor at 4 deletes range 3 to 4, leaving "600"; a cursor
        // at 0 or an empty text deletes nothing.
        if (id == R.id.tv_del) {
            if (editable.length() > 0) {
                if (start > 0) {
                    editable.delete(start - 1, start);
                }

            }
        }
        if (id == R.id.tv_601) {
            editable.append("601");
        }
        if (id == R.id.tv_4) {
            editable.append("4");
        }
        if (id == R.id.tv_5) {
            editable.append("5");
        }
        if (id == R.id.tv_6) {
            editable.append("6");
        }
        // Hiding sets this whole keyboard GONE; showing it again is left to the caller through
        // setVisibility.
        if (id == R.id.tv_hide) {
            setVisibility(View.GONE);
        }
        if (id == R.id.tv_002) {
            editable.append("002");
        }
        if (id == R.id.tv_7) {
            editable.append("7");
        }
        if (id == R.id.tv_8) {
            editable.append("8");
        }
        if (id == R.id.tv_9) {
            editable.append("9");
        }
        if (id == R.id.tv_del_all) {
            editable.clear();
        }
        if (id == R.id.tv_300) {
            editable.append("300");
        }
        // Panel switch: the numeric panel hides and the letter panel shows; tv_123 below does the
        // reverse.
        if (id == R.id.tv_abc) {
            num_layout.setVisibility(View.GONE);
            eng_layout.setVisibility(View.VISIBLE);
        }
        if (id == R.id.tv_0) {
            editable.append("0");
        }
        // Both confirm keys call the same callback, which gets no text and must read the EditText
        // itself.
        if (id == R.id.tv_confirm) {
            confirmAction.confirmAction();
        }
        if (id == R.id.tv_q) {
            editable.append("q");
        }
        if (id == R.id.tv_w) {
            editable.append("w");
        }
        if (id == R.id.tv_e) {
            editable.append("e");
        }
        if (id == R.id.tv_r) {
            editable.append("r");
        }
        if (id == R.id.tv_t) {
            editable.append("t");
        }
        if (id == R.id.tv_y) {
            editable.append("y");
        }
        if (id == R.id.tv_u) {
            editable.append("u");
        }
        if (id == R.id.tv_i) {
            editable.append("i");
        }
        if (id == R.id.tv_o) {
            editable.append("o");
        }
        if (id == R.id.tv_p) {
            editable.append("p");
        }
        if (id == R.id.tv_a) {
            editable.append("a");
        }
        if (id == R.id.tv_s) {
            editable.append("s");
        }
        if (id == R.id.tv_d) {
            editable.append("d");
        }
        if (id == R.id.tv_f) {
            editable.append("f");
        }
        if (id == R.id.tv_g) {
            editable.append("g");
        }
        if (id == R.id.tv_h) {
            editable.append("h");
        }
        if (id == R.id.tv_j) {
            editable.append("j");
        }
        if (id == R.id.tv_k) {
            editable.append("k");
        }
        if (id == R.id.tv_l) {
            editable.append("l");
        }
        if (id == R.id.tv_hide_eng) {
            setVisibility(View.GONE);
        }
        if (id == R.id.tv_z) {
            editable.append("z");
        }
        if (id == R.id.tv_x) {
            editable.append("x");
        }
        if (id == R.id.tv_c) {
            editable.append("c");
        }
        if (id == R.id.tv_v) {
            editable.append("v");
        }
        if (id == R.id.tv_b) {
            editable.append("b");
        }
        if (id == R.id.tv_n) {
            editable.append("n");
        }
        if (id == R.id.tv_m) {
            editable.append("m");
        }
        if (id == R.id.tv_del_eng) {
            if (editable.length() > 0) {
                if (start > 0) {
                    editable.delete(start - 1, start);
                }

            }
        }
        if (id == R.id.tv_123) {
            eng_layout.setVisibility(View.GONE);
            num_layout.setVisibility(View.VISIBLE);
        }
        if (id == R.id.tv_space) {
            editable.append(" ");
        }
        if (id == R.id.tv_comfirm_eng) {
            confirmAction.confirmAction();
        }
    }


    /**
     * Run when either confirm key is pressed.
     */
    public interface ConfirmAction {
        void confirmAction();
    }

}
