/*
 * Shows a drop-down filter panel where two four-column grids pick loan categories and loan terms
 * and a two-thumb slider picks a loan amount range. setCondition must run first: it fills both
 * grids and turns the condition's minimum and maximum amount into a piecewise scale, with ticks of
 * 1000 below 10000, 5000 up to 50000, 10000 up to 100000 and 50000 up to 500000. countSegments
 * gives the tick count of that scale and buildAmountSteps gives the amounts. The slider moves in
 * equal steps, and onRangeChanged maps each position to an entry of the amount list, keeping
 * selectedMin, selectedMax and the thumb labels in step. The done button joins the chosen
 * categories, folds the chosen terms into one span and hands them with the amount range to the
 * FilterListener, while reset and restoreSelection rewrite the same selection state.
 */
package com.lanmevel.module.loanmarket.quickloan.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanmevel.module.loanmarket.loanhome.R;
import com.lanmevel.module.loanmarket.fqd.adapter.LoanFilterAdapter;
import com.lanmevel.module.loanmarket.fqd.adapter.LoanTermAdapter;
import com.lanmevel.module.loanmarket.fqd.bean.LoanFillterCondition;
import com.lanmevel.module.loanmarket.fqd.util.LogUtil;
import com.lanmevel.module.loanmarket.fqd.util.ScreenUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LoanFilterPopup extends PopupWindow {

    Activity activity;
    View contentView;
    RecyclerView loanTypeList, loanTermList;
    TextView doneButton, resetButton;
    RangeSeekBar seekBar;
    TextView rangeText;
    View spaceView;
    LoanFilterAdapter categoryAdapter;
    LoanTermAdapter termAdapter;
    /**
     * Last condition passed to setCondition; its lists back both adapters and its limit bean
     * supplies minAmount and maxAmount.
     */
    LoanFillterCondition filterCondition;
    /**
     * Receives the done button's result and the reset notice; set through setFilterListener and
     * checked for null only on the done path.
     */
    FilterListener listener;
    final DecimalFormat decimalFormat = new DecimalFormat("0.0");
    /**
     * Bounds of the amount slider, taken from the condition in setCondition; refreshRangeLabels
     * puts both thumbs back on them.
     */
    private int minAmount;
    private int maxAmount;
    /**
     * selectedMin and selectedMax are the amounts reported by the done button and stay -1 until
     * setCondition runs; stepSize is the equal slider distance per tick, (maxAmount - minAmount)
     * divided by the tick count.
     */
    private int selectedMin = -1, selectedMax = -1, stepSize;
    /**
     * Amount for each slider tick, index 0 at minAmount; it holds one entry more than
     * countSegments returns, so a tick index computed in onRangeChanged lands inside it.
     */
    private List<Integer> amountSteps = new ArrayList<>();

    /**
     * Builds the panel and registers the click, drag and dismiss handlers; the grids and slider
     * stay empty until setCondition is called.
     */
    public LoanFilterPopup(Activity activity, int height) {
        super(activity);
        this.activity = activity;
        this.contentView = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.lm_popwindow_profillter, null);
        loanTypeList = (RecyclerView) contentView.findViewById(R.id.loantypelist);
        loanTermList = (RecyclerView) contentView.findViewById(R.id.loantermlist);
        spaceView = contentView.findViewById(R.id.spaceview);
        resetButton = (TextView) contentView.findViewById(R.id.text_reset);
        doneButton = (TextView) contentView.findViewById(R.id.text_done);
        seekBar = (RangeSeekBar) contentView.findViewById(R.id.seekbar);
        rangeText = (TextView) contentView.findViewById(R.id.text_range);
        categoryAdapter = new LoanFilterAdapter(activity);
        termAdapter = new LoanTermAdapter(activity);

        // Each list gets its own layout manager because a RecyclerView takes ownership of the one
        // it is given; both place four items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(activity, 4);
        loanTypeList.setLayoutManager(gridLayoutManager);
        loanTermList.setLayoutManager(gridLayoutManager2);
        loanTypeList.setAdapter(categoryAdapter);
        loanTermList.setAdapter(termAdapter);

        this.setContentView(contentView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // height is the vertical space left out above the panel, e.g. a 1920 pixel screen with
        // height 300 gives a 1620 pixel popup.
        this.setHeight(ScreenUtil.getScreenHeight(activity) - height);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Focusable plus outside touch with a non-null background lets a touch outside or the back
        // key close the popup; older platform versions ignore outside touches on a PopupWindow
        // without a background.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.update();
        // The dimmed area below the panel acts as a close target.
        spaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Reset uses way 1, so besides clearing the grids and slider it closes the popup and calls
        // onReset on the listener.
        resetButton.setOnClickListener((v) -> {
            UACountUtil.NewCountBtn("1030761300000","","重置(13)");
            reset(1);
        });

        // Builds the confirmed filter: chosen categories become a comma-joined value string plus a
        // bean list, chosen terms become one min to max span, and the amounts come from the last
        // slider update.
        doneButton.setOnClickListener((v) -> {
            UACountUtil.NewCountBtn("1030761400000","","完成(14)");
            String categoryStr = "";
            List<LoanFillterCondition.LoanCategoryBOListBean> categorys = new ArrayList<>();
            List<LoanFillterCondition.LoanTermBOListBean> terms = new ArrayList<>();
            // A flag other than 0 in the adapter's selection list marks the item at the same index
            // as chosen; values a and b first give ",a,b", and the leading comma is stripped below
            // to leave "a,b".
            for (int i = 0; i < categoryAdapter.getSelected().size(); i++) {
                if (categoryAdapter.getSelected().get(i) != 0) {
                    categoryStr = categoryStr + "," + categoryAdapter.getItems().get(i).getValue();
                    categorys.add(categoryAdapter.getItems().get(i));
                }
            }

            if (categoryStr.startsWith(",")) {
                categoryStr = categoryStr.substring(1, categoryStr.length());
            }
            // Both ends of every chosen term go into one list so a single scan finds the overall
            // span: terms 3 to 6 and 12 to 24 give min 3 and max 24, with the gap between them
            // inside the span.
            List<Integer> termValues = new ArrayList<>();
            for (int i = 0; i < termAdapter.getSelectedFlags().size(); i++) {
                if (termAdapter.getSelectedFlags().get(i) != 0) {
                    termValues.add(termAdapter.getItems().get(i).getMax());
                    termValues.add(termAdapter.getItems().get(i).getMin());
                    terms.add(termAdapter.getItems().get(i));
                }
            }
            // Both stay -1 when no term is chosen, and that is what the listener then receives.
            int max = -1, min = -1;
            if (termValues.size() > 0) {
                max = termValues.get(0);
                min = termValues.get(0);
                for (Integer integer : termValues) {
                    if (integer > max) {
                        max = integer;
                    }
                    if (integer < min) {
                        min = integer;
                    }
                }
            }

            LogUtil.log("筛选结果：类别：" + categoryStr + ",最小期限：" + min + ",最大期限：" + max);
            // The amounts cover the whole range unless the slider was moved, because setCondition
            // and refreshRangeLabels set them to minAmount and maxAmount.
            if (listener != null) {
                listener.onConfirm(categoryStr, min, max, selectedMin, selectedMax, categorys, terms);
            }
            dismiss();
        });

        //拖动监听
        seekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                LogUtil.log("停止滑动");
                // When a drag ends, the range text shows the exact amounts, e.g. (¥5000-¥30000);
                // onRangeChanged has already updated both values during the drag.
                UACountUtil.NewCountBtn("1030761000000+" + selectedMin + "-" + selectedMax, "" , "滑动贷款金额(10)");
                rangeText.setText("(¥" + selectedMin + "-¥" + selectedMax + ")");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            // Turns equal slider positions into real amounts: the tick index is the distance from
            // minAmount divided by stepSize, and it picks an entry of amountSteps. With 1000 to
            // 100000 there are 22 ticks and stepSize is 4500, so a left value of 14500 gives index
            // 3, amount 4000 and label 4k.
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                LogUtil.log("刻度监听：" + leftValue + "====" + rightValue);
                // A right value of 1 or less leaves both selections and both labels untouched.
                if (rightValue > 1) {
                    int selectedPos = (int) ((leftValue - minAmount) / stepSize);
                    selectedMin = amountSteps.get(selectedPos);
                    // k labels count thousands below 10000, w labels count ten thousands. Every
                    // amount from 10000 up in amountSteps is a multiple of 5000, so a remainder
                    // means a half: 15000 shows 1.5w and 50000 shows 5w.
                    if (selectedMin < 10000) {
                        seekBar.setLeftProgressDescription(selectedMin / 1000 + "k");
                    } else {
                        if (selectedMin % 10000 != 0) {
                            seekBar.setLeftProgressDescription(selectedMin / 10000 + ".5w");
                        } else {
                            seekBar.setLeftProgressDescription(selectedMin / 10000 + "w");
                        }
                        // Amounts of 500000 and over show 50w+ instead.
                        if (selectedMin >= 500000) {
                            seekBar.setLeftProgressDescription("50w+");
                        }
                    }
                    // The right thumb maps to its amount the same way as the left one.
                    int selectedPos2 = (int) ((rightValue - minAmount) / stepSize);
                    selectedMax = amountSteps.get(selectedPos2);
                    if (selectedMax < 10000) {
                        seekBar.setRightProgressDescription(selectedMax / 1000 + "k");
                    } else {
                        if (selectedMax % 10000 != 0) {
                            seekBar.setRightProgressDescription(selectedMax / 10000 + ".5w");
                        } else {
                            seekBar.setRightProgressDescription(selectedMax / 10000 + "w");
                        }
                        // The top tick shows 50w+ and reports the full maxAmount rather than
                        // 500000, so a maximum above 500000 can still be chosen.
                        if (selectedMax >= 500000) {
                            seekBar.setRightProgressDescription("50w+");
                            selectedMax = maxAmount;
                        }
                    }
                }
            }

        });
        // Any dismiss call, from the dim area, the buttons, an outside touch or show, records the
        // collapse event here.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                UACountUtil.NewCountBtn("1030760000000+收起", "" , "展开筛选面板(76)");
            }
        });
    }

    /**
     * Acts as a toggle: a call while showing closes the panel, otherwise the dim area fades in and
     * the panel drops below view at the given offsets. The animation style is set before
     * showAsDropDown so that it applies to this showing.
     */
    public void show(View view, int xoff, int yoff) {
        if (isShowing()) {
            dismiss();
        } else {
            fadeSpaceView(true);
            this.setAnimationStyle(R.style.lm_top_menu_animstyle);  //设置加载动画
            this.showAsDropDown(view, xoff, yoff);
            UACountUtil.NewCountBtn("1030760000000+展开", "" , "展开筛选面板(76)");
        }


    }

    /**
     * Fades the area below the panel in for true or out for false over 1000 ms, and keeps the
     * final alpha because fill-after is set.
     */
    public void fadeSpaceView(boolean show) {
        AlphaAnimation alphaAnimation;
        if (show) {
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        }
        spaceView.startAnimation(alphaAnimation);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(1000);
    }

    /**
     * Loads a new condition and puts the panel in its unfiltered state; the slider scale,
     * amountSteps and the reported amounts all come from here, so it must run before the panel is
     * used.
     */
    public void setCondition(LoanFillterCondition loanFillterCondition) {
        this.filterCondition = loanFillterCondition;
        categoryAdapter.setItems(filterCondition.getLoanCategoryBOList());
        termAdapter.setItems(filterCondition.getLoanTermBOList());
        minAmount = filterCondition.getLoanLimitAmountBO().getMinLoanAmount();
        maxAmount = filterCondition.getLoanLimitAmountBO().getMaxLoanAmount();
        LogUtil.log("总的刻度数：" + countSegments(minAmount, maxAmount));
        // With 10000 to 30000 there are 4 ticks, so stepSize is 20000 / 4 = 5000.
        stepSize = (maxAmount - minAmount) / countSegments(minAmount, maxAmount);
        seekBar.setRules(minAmount, maxAmount, stepSize, 1);
        seekBar.setValue(minAmount, maxAmount);
        // Built from the same bounds as the scale, so it holds countSegments + 1 amounts that line
        // up with the slider's tick indices.
        amountSteps = buildAmountSteps(minAmount, maxAmount);


        // Thumb labels start at the bounds: 35000 shows 3.5w because its remainder above 30000 is
        // a full 5000, 150000 shows 15w from 1 * 10 + 5, and 200000 shows 20w.
        if (minAmount < 10 * 1000) {
            seekBar.setLeftProgressDescription((int) minAmount / 1000 + "k");
        } else if (10 * 1000 <= minAmount && minAmount < 50 * 1000) {
            if (((minAmount - ((minAmount / (10 * 1000)) * (10 * 1000))) / (5 * 1000)) >= 1) {
                seekBar.setLeftProgressDescription((int) minAmount / (10 * 1000) + ".5w");
            } else {
                seekBar.setLeftProgressDescription((int) minAmount / (10 * 1000) + "w");
            }
        } else if (50 * 1000 <= minAmount && minAmount < 100 * 1000) {
            seekBar.setLeftProgressDescription((int) minAmount / (10 * 1000) + "w");
        } else if (100 * 1000 <= minAmount && minAmount < 500 * 1000) {
            if (((minAmount - ((minAmount / (100 * 1000)) * (100 * 1000))) / (50 * 1000)) >= 1) {
                seekBar.setLeftProgressDescription((int) minAmount / (100 * 1000) * 10 + 5 + "w");
            } else {
                seekBar.setLeftProgressDescription((int) minAmount / (10 * 1000) + "w");
            }
        } else {
            seekBar.setLeftProgressDescription("50w+");
        }
        // The right label uses the same bands as the left one, with 500000 and more shown as 50w+.
        if (maxAmount < 10 * 1000) {
            seekBar.setRightProgressDescription((int) maxAmount / 1000 + "k");
        } else if (10 * 1000 <= maxAmount && maxAmount < 50 * 1000) {
            if (((maxAmount - ((maxAmount / (10 * 1000)) * (10 * 1000))) / (5 * 1000)) >= 1) {
                seekBar.setRightProgressDescription((int) maxAmount / (10 * 1000) + ".5w");
            } else {
                seekBar.setRightProgressDescription((int) maxAmount / (10 * 1000) + "w");
            }
        } else if (50 * 1000 <= maxAmount && maxAmount < 100 * 1000) {
            seekBar.setRightProgressDescription((int) maxAmount / (10 * 1000) + "w");
        } else if (100 * 1000 <= maxAmount && maxAmount < 500 * 1000) {
            if (((maxAmount - ((maxAmount / (100 * 1000)) * (100 * 1000))) / (50 * 1000)) >= 1) {
                seekBar.setRightProgressDescription((int) maxAmount / (100 * 1000) * 10 + 5 + "w");
            } else {
                seekBar.setRightProgressDescription((int) maxAmount / (10 * 1000) + "w");
            }
        } else {
            seekBar.setRightProgressDescription("50w+");
        }
        // Reporting starts from the full range, and the range text shows the no-limit text until a
        // drag ends.
        selectedMin = minAmount;
        selectedMax = maxAmount;
        rangeText.setText("(不限)");
    }

    /**
     * 设置筛选完后的显示文字的监听
     */
    public void setFilterListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * 根据已选的筛选结果恢复选中状态
     */
    public void restoreSelection(List<LoanFillterCondition.LoanCategoryBOListBean> loanCategoryBO, List<LoanFillterCondition.LoanTermBOListBean>
            loanTermBOs, String categoryStr, String termStr) {
        // Clears both grids, then marks each item whose name equals the name of a given bean;
        // matching is by name, so the given beans need not be the objects the adapters hold.
        categoryAdapter.clearSelection();
        termAdapter.clearSelection();
        for (int k = 0; k < categoryAdapter.getItems().size(); k++) {
            for (int i = 0; i < loanCategoryBO.size(); i++) {
                if (categoryAdapter.getItems().get(k).getName().equals(loanCategoryBO.get(i).getName())) {
                    categoryAdapter.getSelected().set(k, 1);
                }
            }
        }
        categoryAdapter.notifyDataSetChanged();
        for (int m = 0; m < termAdapter.getItems().size(); m++) {
            for (int n = 0; n < loanTermBOs.size(); n++) {
                if (termAdapter.getItems().get(m).getName().equals(loanTermBOs.get(n).getName())) {
                    termAdapter.getSelectedFlags().set(m, 1);
                }
            }
        }
        termAdapter.notifyDataSetChanged();

        // The slider returns to the full range only when neither a category string nor a term
        // string was confirmed; otherwise the thumbs stay where they are.
        if (TextUtils.isEmpty(categoryStr) && TextUtils.isEmpty(termStr)) {
            refreshRangeLabels();
        }


    }

    /**
     * Counts the ticks between two amounts on the piecewise scale. Each branch adds the ticks left
     * in the band holding minAmount, the whole bands in between (8 for 10000 to 50000, 5 for 50000
     * to 100000, 8 for 100000 to 500000), and the part of the band holding maxAmount; everything
     * from 500000 up counts as the single 500000 point.
     */
    public int countSegments(int minAmount, int maxAmount) {
        int sum = 0;
        if (minAmount < 10 * 1000) {
            if (maxAmount < 10 * 1000) {
                sum = (maxAmount / 1000) - (minAmount / 1000);
            } else if (10 * 1000 <= maxAmount && maxAmount < 50 * 1000) {
                // For 1000 to 30000 there are 9 ticks up to 10000 plus 4 ticks of 5000, 13 in all.
                sum = (10 - minAmount / 1000) + ((maxAmount - 10 * 1000) / (5 * 1000));
            } else if (50 * 1000 <= maxAmount && maxAmount < 100 * 1000) {
                sum = (10 - minAmount / 1000) + 8 + ((maxAmount - 50 * 1000) / (10 * 1000));
            } else if (100 * 1000 <= maxAmount && maxAmount < 500 * 1000) {
                // For 1000 to 100000 the count is 9 + 8 + 5 + 0 = 22.
                sum = (10 - minAmount / 1000) + 8 + 5 + ((maxAmount - 100 * 1000) / (50 * 1000));
            } else {
                sum = (10 - minAmount / 1000) + 8 + 5 + 8;
            }
        } else if (10 * 1000 <= minAmount && minAmount < 50 * 1000) {//10-50区间开始
            // Both ends in the 5000 band: 10000 to 30000 gives 6 - 2 = 4.
            if (10 * 1000 <= maxAmount && maxAmount < 50 * 1000) {
                sum = (maxAmount / (5 * 1000)) - (minAmount / (5 * 1000));
            } else if (50 * 1000 <= maxAmount && maxAmount < 100 * 1000) {
                sum = (10 - minAmount / (5 * 1000)) + ((maxAmount - 50 * 1000) / (10 * 1000));
            } else if (100 * 1000 <= maxAmount && maxAmount < 500 * 1000) {
                sum = (10 - minAmount / (5 * 1000)) + 5 + ((maxAmount - 100 * 1000) / (50 * 1000));
            } else {
                sum = (10 - minAmount / (5 * 1000)) + 5 + 8;
            }
        } else if (50 * 1000 <= minAmount && minAmount < 100 * 1000) {//50-100区间开始
            if (50 * 1000 <= maxAmount && maxAmount < 100 * 1000) {
                sum = (maxAmount / (10 * 1000)) - (minAmount / (10 * 1000));
            } else if (100 * 1000 <= maxAmount && maxAmount < 500 * 1000) {
                sum = (5 - (minAmount - 50 * 1000) / (10 * 1000)) + ((maxAmount - 100 * 1000) / (50 * 1000));
            } else {
                sum = (5 - (minAmount - 50 * 1000) / (10 * 1000)) + 8;
            }
        } else if (100 * 1000 <= minAmount && minAmount < 500 * 1000) {//100-500区间开始
            if (100 * 1000 <= maxAmount && maxAmount < 500 * 1000) {
                sum = (maxAmount / (50 * 1000)) - (minAmount / (50 * 1000));
            } else {
                // A maxAmount of 500000 or more stops at 500000, so 200000 gives 10 - 4 = 6 ticks.
                sum = 10 - minAmount / (50 * 1000);
            }
        } else {//minAmount大于500
            // Both ends at or above 500000 give one tick.
            sum = 1;
        }
        return sum;
    }


    /**
     * Puts both thumbs back at the bounds, relabels them with the same bands as setCondition and
     * resets the reported amounts; the range text is left to the caller, as reset shows.
     */
    public void refreshRangeLabels() {

        seekBar.setValue(minAmount, maxAmount);

        if (minAmount < 10 * 1000) {
            seekBar.setLeftProgressDescription((int) minAmount / 1000 + "k");
        } else if (10 * 1000 <= minAmount && minAmount < 50 * 1000) {
            if (((minAmount - ((minAmount / (10 * 1000)) * (10 * 1000))) / (5 * 1000)) >= 1) {
                seekBar.setLeftProgressDescription((int) minAmount / (10 * 1000) + ".5w");
            } else {
                seekBar.setLeftProgressDescription((int) minAmount / (10 * 1000) + "w");
            }
        } else if (50 * 1000 <= minAmount && minAmount < 100 * 1000) {
            seekBar.setLeftProgressDescription((int) minAmount / (10 * 1000) + "w");
        } else if (100 * 1000 <= minAmount && minAmount < 500 * 1000) {
            if (((minAmount - ((minAmount / (100 * 1000)) * (100 * 1000))) / (50 * 1000)) >= 1) {
                seekBar.setLeftProgressDescription((int) minAmount / (100 * 1000) * 10 + 5 + "w");
            } else {
                seekBar.setLeftProgressDescription((int) minAmount / (10 * 1000) + "w");
            }
        } else {
            seekBar.setLeftProgressDescription("50w+");
        }


        if (maxAmount < 10 * 1000) {
            seekBar.setRightProgressDescription((int) maxAmount / 1000 + "k");
        } else if (10 * 1000 <= maxAmount && maxAmount < 50 * 1000) {
            if (((maxAmount - ((maxAmount / (10 * 1000)) * (10 * 1000))) / (5 * 1000)) >= 1) {
                seekBar.setRightProgressDescription((int) maxAmount / (10 * 1000) + ".5w");
            } else {
                seekBar.setRightProgressDescription((int) maxAmount / (10 * 1000) + "w");
            }
        } else if (50 * 1000 <= maxAmount && maxAmount < 100 * 1000) {
            seekBar.setRightProgressDescription((int) maxAmount / (10 * 1000) + "w");
        } else if (100 * 1000 <= maxAmount && maxAmount < 500 * 1000) {
            if (((maxAmount - ((maxAmount / (100 * 1000)) * (100 * 1000))) / (50 * 1000)) >= 1) {
                seekBar.setRightProgressDescription((int) maxAmount / (100 * 1000) * 10 + 5 + "w");
            } else {
                seekBar.setRightProgressDescription((int) maxAmount / (10 * 1000) + "w");
            }
        } else {
            seekBar.setRightProgressDescription("50w+");
        }
        selectedMin = minAmount;
        selectedMax = maxAmount;

    }

    /**
     * Clears every selection and the slider. way 1 is the reset button's path, which also closes
     * the panel and calls onReset, while other values only clear the state. With way 1,
     * setFilterListener must have been called first, because onReset is called directly on the
     * listener.
     */
    public void reset(int way) {

        categoryAdapter.clearSelection();
        termAdapter.clearSelection();
        refreshRangeLabels();
        rangeText.setText("(不限)");
        if (1 == way) {
            if (this.isShowing()) {
                this.dismiss();
            }
            listener.onReset();
        }
    }

    /**
     * 贷款步长逻辑
     */
    public List<Integer> buildAmountSteps(int minAmount, int maxAmount) {
        // Lists the amount at each tick, lowest first, by the same bands as countSegments, so the
        // list holds one entry more than the tick count. Each band loop starts at the band's lower
        // edge or at minAmount rounded down to that band's step, and the last loop ends at
        // maxAmount rounded down, or at 500000 when maxAmount is beyond it.
        List<Integer> list = new ArrayList<>();
        if (minAmount < 10 * 1000) {
            if (maxAmount >= 10 * 1000) {
                if (10 * 1000 <= maxAmount && maxAmount < 50 * 1000) {
                    // For 1000 to 100000 this gives 1000 to 9000, then 10000 to 45000, 50000 to
                    // 90000 and 100000: 23 amounts for 22 ticks.
                    for (int n = 0; n < (10 - minAmount / 1000); n++) {
                        list.add((minAmount / 1000 + n) * 1000);
                    }
                    for (int i = 0; i < ((maxAmount - 10 * 1000) / (5 * 1000)) + 1; i++) {
                        list.add(i * 5 * 1000 + 10 * 1000);
                    }
                } else if (50 * 1000 <= maxAmount && maxAmount < 100 * 1000) {
                    for (int n = 0; n < (10 - minAmount / 1000); n++) {
                        list.add((minAmount / 1000 + n) * 1000);
                    }
                    for (int i = 0; i < 8; i++) {
                        list.add(i * 5 * 1000 + 10 * 1000);
                    }
                    for (int i = 0; i < ((maxAmount - 50 * 1000) / (10 * 1000)) + 1; i++) {
                        list.add(i * 10 * 1000 + 50 * 1000);
                    }
                } else if (100 * 1000 <= maxAmount && maxAmount < 500 * 1000) {
                    for (int n = 0; n < (10 - minAmount / 1000); n++) {
                        list.add((minAmount / 1000 + n) * 1000);
                    }
                    for (int i = 0; i < 8; i++) {
                        list.add(i * 5 * 1000 + 10 * 1000);
                    }
                    for (int i = 0; i < 5; i++) {
                        list.add(i * 10 * 1000 + 50 * 1000);
                    }
                    for (int i = 0; i < ((maxAmount - 100 * 1000) / (50 * 1000)) + 1; i++) {
                        list.add(i * 50 * 1000 + 100 * 1000);
                    }
                } else {
                    for (int n = 0; n < (10 - minAmount / 1000); n++) {
                        list.add((minAmount / 1000 + n) * 1000);
                    }
                    for (int i = 0; i < 8; i++) {
                        list.add(i * 5 * 1000 + 10 * 1000);
                    }
                    for (int i = 0; i < 5; i++) {
                        list.add(i * 10 * 1000 + 50 * 1000);
                    }
                    for (int i = 0; i < 9; i++) {
                        list.add(i * 50 * 1000 + 100 * 1000);
                    }
                }
            } else {
                // Both ends below 10000 give one amount per 1000 from minAmount rounded down, e.g.
                // 2000 to 5000 gives 2000, 3000, 4000 and 5000.
                for (int i = 0; i < countSegments(minAmount, maxAmount) + 1; i++) {
                    list.add((i + minAmount / 1000) * 1000);
                }

            }
        } else if (10 * 1000 <= minAmount && minAmount < 50 * 1000) {
            if (10 * 1000 <= maxAmount && maxAmount < 50 * 1000) {
                for (int i = 0; i < countSegments(minAmount, maxAmount) + 1; i++) {
                    list.add((i + minAmount / (5 * 1000)) * 5 * 1000);
                }
            } else if (50 * 1000 <= maxAmount && maxAmount < 100 * 1000) {
                // 8 - minAmount / 5000 + 2 is the number of 5000 steps from minAmount up to 45000,
                // e.g. 20000 gives 6 amounts, 20000 to 45000.
                for (int i = 0; i < 8 - minAmount / (5 * 1000) + 2; i++) {
                    list.add((i + minAmount / (5 * 1000)) * 5 * 1000);
                }
                for (int i = 0; i < ((maxAmount - 50 * 1000) / (10 * 1000)) + 1; i++) {
                    list.add(i * 10 * 1000 + 50 * 1000);
                }
            } else if (100 * 1000 <= maxAmount && maxAmount < 500 * 1000) {
                for (int i = 0; i < 8 - minAmount / (5 * 1000) + 2; i++) {
                    list.add((i + minAmount / (5 * 1000)) * 5 * 1000);
                }
                for (int i = 0; i < 5; i++) {
                    list.add(i * 10 * 1000 + 50 * 1000);
                }
                for (int i = 0; i < ((maxAmount - 100 * 1000) / (50 * 1000)) + 1; i++) {
                    list.add(i * 50 * 1000 + 100 * 1000);
                }
            } else {
                for (int i = 0; i < 8 - minAmount / (5 * 1000) + 2; i++) {
                    list.add((i + minAmount / (5 * 1000)) * 5 * 1000);
                }
                for (int i = 0; i < 5; i++) {
                    list.add(i * 10 * 1000 + 50 * 1000);
                }
                for (int i = 0; i < 9; i++) {
                    list.add(i * 50 * 1000 + 100 * 1000);
                }
            }
        } else if (50 * 1000 <= minAmount && minAmount < 100 * 1000) {
            if (50 * 1000 <= maxAmount && maxAmount < 100 * 1000) {
                for (int i = 0; i < countSegments(minAmount, maxAmount) + 1; i++) {
                    list.add((i + minAmount / (10 * 1000)) * 10 * 1000);
                }
            } else if (100 * 1000 <= maxAmount && maxAmount < 500 * 1000) {
                // Takes the 10000 steps from minAmount up to 90000, e.g. 60000 gives 4 amounts.
                for (int i = 0; i < (5 - (minAmount - 50 * 1000) / (10 * 1000)); i++) {
                    list.add((i + minAmount / (10 * 1000)) * 10 * 1000);
                }
                for (int i = 0; i < ((maxAmount - 100 * 1000) / (50 * 1000)) + 1; i++) {
                    list.add(i * 50 * 1000 + 100 * 1000);
                }
            } else {
                for (int i = 0; i < (5 - (minAmount - 50 * 1000) / (10 * 1000)); i++) {
                    list.add((i + minAmount / (10 * 1000)) * 10 * 1000);
                }
                for (int i = 0; i < 9; i++) {
                    list.add(i * 50 * 1000 + 100 * 1000);
                }
            }

        } else if (100 * 1000 <= minAmount && minAmount < 500 * 1000) {
            if (100 * 1000 <= maxAmount && maxAmount < 500 * 1000) {
                for (int i = 0; i < countSegments(minAmount, maxAmount) + 1; i++) {
                    list.add((i + minAmount / (50 * 1000)) * 50 * 1000);
                }
            } else {
                // Runs from minAmount to 500000 in 50000 steps, e.g. 200000 gives 7 amounts, one
                // more than the 6 ticks from countSegments.
                for (int i = 0; i < (10 - minAmount / (50 * 1000)) + 1; i++) {
                    list.add((i + minAmount / (50 * 1000)) * 50 * 1000);
                }
            }
        }
        return list;
    }

    /**
     * 筛选结果监听器
     */
    public interface FilterListener {

        /**
         * minTerm and maxTerm are -1 when no term is chosen; minAmount and maxAmount are the
         * slider amounts, with maxAmount equal to the condition's maximum when the top 50w+ tick
         * is chosen.
         */
        void onConfirm(String categoryStr, int minTerm, int maxTerm, int minAmount, int maxAmount,
                       List<LoanFillterCondition.LoanCategoryBOListBean> category, List<LoanFillterCondition.LoanTermBOListBean> terms);

        /**
         * Called by reset(1) after the panel has been cleared and closed.
         */
        void onReset();
    }

}
