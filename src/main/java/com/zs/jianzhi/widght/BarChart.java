/*
 * Draws a horizontally draggable combined chart: each BarBean becomes a round-topped bar for v,
 * scaled against the right axis maximum, plus three smoothed curves with dot markers for v2, v3
 * and v4, scaled against the left axis maximum. These sit over a nine-line grid with five labels
 * per side and time labels below. onLayout derives the origin, axis size and column spacing from
 * label text sizes, and every scrolling draw step places column i using the shared mOffsetX drag
 * offset. setData resets scrolling and selection and marks the next drawChart to record one tap
 * target per column in dataPointList; onTouchEvent hit-tests those targets to show a detail card,
 * and dragging moves mOffsetX within limits set in onLayout. Layered drawing with CLEAR rectangles
 * hides content that scrolls outside the axis area.
 */
package com.zs.jianzhi.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zs.jianzhi.R;
import com.zs.jianzhi.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends View {

    private final String TAG = "BarChart";

    private Paint bgPaint;
    /**
     * Number of horizontal grid intervals; scale labels go on every second line, so the five
     * labels per side span 0 to the maximum.
     */
    private float yNumber = 8f;
    /**
     * Pixels per unit on the left scale, set in onLayout as axis height over mLeftMaxValue; the
     * three curves and their dots use it.
     */
    private float mLeftUnitY;
    /**
     * Pixels per unit on the right scale, used by the bars; e.g. a 400 maximum on a 600px axis
     * gives 1.5px per unit.
     */
    private float mRightUnitY;
    /**
     * Size in pixels (320dp) that measureHeight reports when the parent gives no constraint.
     */
    private int defalutHeight;
    /**
     * Row titles of the detail card, paired by index with the formatted v, v2, v3 and v4 values.
     */
    private String typeStr[] = {"营收", "RevPAR", "ADR", "OCC"};

    public BarChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Creates the reusable paints and paths and builds the initial scale labels; it has to run
     * before the first layout because onLayout and onDraw dereference these fields.
     */
    private void initView(Context context, AttributeSet attrs) {
        defalutHeight = DensityUtil.dip2px(getContext(), 320);
        // Tap targets filled by drawChart after setData; created here because the field has no
        // initializer and both setData and onTouchEvent use it.
        dataPointList = new ArrayList<>();
        // 背景
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        // The same paint draws grid lines and, with a CLEAR transfer mode set, erases regions in
        // onDraw; its color is what the grid shows.
        bgPaint.setColor(getContext().getResources().getColor(R.color.color_content_nor));
        // y轴
        yPaint = new Paint();
        yPaint.setAntiAlias(true);
        yPaint.setTextSize(DensityUtil.dip2px(getContext(), 11));
        yPaint.setColor(getContext().getResources().getColor(R.color.color_content_nor));
        // x轴
        xPaint = new Paint();
        xPaint.setAntiAlias(true);
        xPaint.setTextSize(DensityUtil.dip2px(getContext(), 11));
        xPaint.setColor(getContext().getResources().getColor(R.color.color_content_nor));

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        // Bar fill color; the card's first legend dot uses the same resource so it matches the
        // bars.
        valuePaint.setColor(getResources().getColor(R.color.color_light_theme));
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // One path per curve: pink for v2, green for v3, yellow for v4, matching the dot and card
        // legend colors.
        mLineOnePath = new Path();
        mLineOnePaint = new Paint();
        mLineOnePaint.setAntiAlias(true);
        mLineOnePaint.setStyle(Paint.Style.STROKE);
        mLineOnePaint.setColor(getContext().getResources().getColor(R.color.color_pink));
        mLineOnePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2));

        mLineTwoPath = new Path();
        mLineTwoPaint = new Paint();
        mLineTwoPaint.setAntiAlias(true);
        mLineTwoPaint.setStyle(Paint.Style.STROKE);
        mLineTwoPaint.setColor(getContext().getResources().getColor(R.color.color_green));
        mLineTwoPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2));

        mLineThreePath = new Path();
        mLineThreePaint = new Paint();
        mLineThreePaint.setAntiAlias(true);
        mLineThreePaint.setStyle(Paint.Style.STROKE);
        mLineThreePaint.setColor(getContext().getResources().getColor(R.color.color_yellow_light));
        mLineThreePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2));

        // Color and style of the dot paints are switched inside drawPoint for each
        // fill-then-outline pair, so only anti-aliasing is fixed here.
        mPointOnePaint = new Paint();
        mPointOnePaint.setAntiAlias(true);
        mPointOnePaint.setStyle(Paint.Style.STROKE);

        mPointTwoPaint = new Paint();
        mPointTwoPaint.setAntiAlias(true);
        mPointTwoPaint.setStyle(Paint.Style.STROKE);

        mPointThreePaint = new Paint();
        mPointThreePaint.setAntiAlias(true);
        mPointThreePaint.setStyle(Paint.Style.STROKE);

        // Runs once here with the default maxima and again from setLeftAndRightMaxScale.
        initLeftRightScale();
    }

    //初始化左右 Y轴 刻度值
    private void initLeftRightScale() {
        // Each label steps two grid intervals: with max 1200 and 8 intervals unitY is 150, so
        // labels are 0.0, 300.0, 600.0, 900.0 and 1200.0, the last matching the top grid line.
        float unitY = mLeftMaxValue / yNumber;
        for (int i = 0; i < mLeftScaleValues.length; i++) {
            mLeftScaleValues[i] = String.valueOf(i * unitY * 2);
        }
        float rightUnatY = mRightMaxValue / yNumber;
        for (int i = 0; i < mRightScaleValues.length; i++) {
            // Right labels get a currency prefix, e.g. max 400 gives ¥0.0, ¥100.0 up to ¥400.0;
            // their widest text sets the right margin in getOriginXY.
            mRightScaleValues[i] = "¥" + String.valueOf(i * 2 * rightUnatY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width uses the same rule as height: 320dp when unconstrained, otherwise the parent's
        // size for both AT_MOST and EXACTLY, so wrap_content fills the space offered.
        int width = measureHeight(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED: {
                result = defalutHeight;
                break;
            }
            case MeasureSpec.AT_MOST: {
                result = specSize;
                break;
            }
            case MeasureSpec.EXACTLY: {
                result = specSize;
                break;
            }
        }
        return result;
    }

    /**
     * 得到坐标原点所在坐标
     *
     * @return origin[0] x坐标  origin[1] y坐标
     */
    private float[] getOriginXY() {
        // Both entries are replaced below from measured text, so these 10dp starting values never
        // reach the caller.
        float[] mOrigin = new float[]{
                DensityUtil.dip2px(getContext(), 10),
                mHeight - DensityUtil.dip2px(getContext(), 10)};
        // Starts from the maximum printed as a float and keeps the label with the most characters;
        // the left margin is that text's width plus 3dp, the gap drawBg leaves before its
        // right-aligned labels.
        String longString = mLeftMaxValue + "";
        for (int i = 0; i < mLeftScaleValues.length; i++) {
            if (longString.length() < mLeftScaleValues[i].length()) {
                longString = mLeftScaleValues[i];
            }
        }
        Rect textBound = new Rect();
        yPaint.getTextBounds(longString, 0, longString.length(), textBound);
        int textWidth = textBound.width();
        mOrigin[0] = textWidth + DensityUtil.dip2px(getContext(), 3);

        //right
        String longStringRight = mRightMaxValue + "";
        for (int i = 0; i < mRightScaleValues.length; i++) {
            if (longStringRight.length() < mRightScaleValues[i].length()) {
                longStringRight = mRightScaleValues[i];
            }
        }
        Rect rightTextBound = new Rect();
        yPaint.getTextBounds(longStringRight, 0, longStringRight.length(), rightTextBound);
        // Space reserved to the right of the axis; onLayout subtracts it when sizing mAxisWidth.
        mRightScaleWidth = rightTextBound.width();

        // Only the height of the chosen text is used below, so this default string still yields a
        // height when the list is empty.
        String longStringX = "0/08";
        if (sourceList != null && sourceList.size() > 0) {
            for (int i = 0; i < sourceList.size(); i++) {
                String test_time = sourceList.get(i).getTime();
                if (longStringX.length() < test_time.length()) {
                    longStringX = test_time;
                }
            }
        }
        Rect textBoundX = new Rect();
        xPaint.getTextBounds(longStringX, 0, longStringX.length(), textBoundX);
        int textHeightX = textBoundX.height();

        // Leaves room for one x label plus 5dp above and below it, e.g. 800px tall, 30px text and
        // 15px per 5dp puts the origin at 800 - 30 - 30 = 740.
        mOrigin[1] = mHeight - textHeightX - DensityUtil.dip2px(getContext(), 5) * 2;

        // Half a label height is kept above the axis top so the topmost y label, centered on the
        // top grid line, is not cut off; mAxisHeight subtracts it.
        mOffsetHeight = textHeightX / 2;
        return mOrigin;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Geometry depends on the current size, the data and the scale labels, which is why
        // setData and setLeftAndRightMaxScale call requestLayout.
        mWidth = getWidth();
        mHeight = getHeight();
        float[] origin = getOriginXY();
        mOriginX = origin[0];
        mOriginY = origin[1];
        // The axis runs from the origin to the right labels, less a 10dp right margin.
        mAxisWidth = mWidth - mOriginX - mRightScaleWidth - DensityUtil.dip2px(getContext(), 10);
        mAxisHeight = mOriginY - mOffsetHeight;
        // Fifteen slots across the axis: column i's bar occupies slot 2i+1, leaving a gap between
        // bars, so seven columns (slots 1, 3, ..., 13) fit before dragging is needed.
        mIterval = mAxisWidth / 15f;
        mYItemHeight = mAxisHeight / yNumber;

        //边界
        boundLeft = 0;
        boundRight = 0;
        if (sourceList != null && sourceList.size() > 0) {
            // Most negative allowed drag offset: for 10 entries it is -9 slots, which moves the
            // last bar from slots 19-20 to 10-11; with six or fewer entries both bounds stay 0 and
            // the offset cannot move.
            boundRight = sourceList.size() > 6 ? -1 * mIterval * (sourceList.size() * 2 - 11) : 0;
        }

        // A 600px axis with maximum 1200 gives 0.5px per unit, so a value of 600 lands halfway up.
        mLeftUnitY = mAxisHeight / mLeftMaxValue;
        mRightUnitY = mAxisHeight / mRightMaxValue;

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 重置路径
        mLineOnePath.reset();
        mLineTwoPath.reset();
        mLineThreePath.reset();

        //背景内容
        drawBg(canvas);

        //内容（销售额， 入住率， 时间）
        if (sourceList == null || sourceList.size() == 0) {
            return;
        }

        // The outer layer holds everything that scrolls (time labels, bars, curves, dots and the
        // card), so its side strips can be erased at the end.
        int saveCountAll = canvas.saveLayer(0, 0, mWidth, mHeight, null, Canvas.ALL_SAVE_FLAG);
        drawTime(canvas);
        // The inner layer spans only the axis width, so bars and curves that scroll past either
        // side are clipped to it.
        int saveCountContent = canvas.saveLayer(mOriginX, 0, mOriginX + mAxisWidth, mHeight, null, Canvas.ALL_SAVE_FLAG);
        //图表
        drawChart(canvas);

        //清除X轴下方区域
        bgPaint.setStyle(Paint.Style.FILL);
        // CLEAR erases whatever the inner layer holds below the x axis, such as parts of curves
        // that fall under the origin.
        bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        RectF rectBg = new RectF(mOriginX, mOriginY, mAxisWidth + mOriginX, mHeight);
        canvas.drawRect(rectBg, bgPaint);

        canvas.restoreToCount(saveCountContent);
        // The transfer mode must be removed because drawBg reuses bgPaint for grid lines on the
        // next draw; left set, it would erase them.
        bgPaint.setXfermode(null);

        //点
        drawPoint(canvas);

        // Dots and the card are drawn after the inner layer is restored, so dots on the x axis
        // keep their lower half, and before the side strips are cleared.
        drawClickRect(canvas);

        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Erases the margins on both sides of the axis in the outer layer, hiding time labels,
        // dots and card parts that scrolled there while keeping the y labels drawn beneath.
        RectF rectLeftBg = new RectF(0, 0, mOriginX, mHeight);
        canvas.drawRect(rectLeftBg, bgPaint);
        RectF rectRightBg = new RectF(mOriginX + mAxisWidth, 0, mWidth, mHeight);
        canvas.drawRect(rectRightBg, bgPaint);
        bgPaint.setXfermode(null);
        // Composites the outer layer onto the canvas over the grid and labels.
        canvas.restoreToCount(saveCountAll);
    }

    private void drawClickRect(Canvas canvas) {
        if (!isClickPoint) {
            return;
        }
        float pointCurrentX = currentClickPoint.getX();
        // The card is placed and drawn at the scrolled x.
        float pointX = mOffsetX + pointCurrentX;
        float pointY = currentClickPoint.getY();
        // The tap target carries the BarBean that drawChart stored; a null year prints as "null"
        // in the title.
        BarBean data = (BarBean) currentClickPoint.getV();
        String year_time = data.getYear() + "/" + data.getTime();

        Paint pathPaint = new Paint();
        pathPaint.setAntiAlias(true);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setColor(Color.WHITE);
        pathPaint.setStrokeWidth(5);

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getContext().getResources().getColor(R.color.color_black));
        textPaint.setTextSize(DensityUtil.dip2px(getContext(), 14));

        Paint textPaintTime = new Paint();
        textPaintTime.setAntiAlias(true);
        textPaintTime.setColor(getContext().getResources().getColor(R.color.color_black));
        textPaintTime.setTextSize(DensityUtil.dip2px(getContext(), 16));

        Paint pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeWidth(10);

        // Vertical white guide through the full axis height at the column center.
        canvas.drawLine(pointX, mOriginY, pointX, mOriginY - mAxisHeight, pathPaint);

        int padding = DensityUtil.dip2px(getContext(), 10);
        int iconSize = DensityUtil.dip2px(getContext(), 10);
        int iconInterval = DensityUtil.dip2px(getContext(), 10);
        String longString = "";
        // Keeps the first title with the most characters; its measured height becomes the row
        // height for every card row, including the value column.
        for (int i = 0; i < typeStr.length; i++) {
            if (longString.length() < typeStr[i].length())
                longString = typeStr[i];
        }
        Rect rectType = new Rect();
        textPaint.getTextBounds(longString, 0, longString.length(), rectType);
        int maxTypeW = rectType.width();
        int maxTypeH = rectType.height();

        float vOne = data.getV();
        float vTwo = data.getV2();
        float vThree = data.getV3();
        float vFour = data.getV4();

        // Two decimals for each value; the bar value gets a currency prefix and v4 a percent
        // suffix when placed in valueTexts.
        String tv1 = String.format("%.2f", (double) vOne);
        String tv2 = String.format("%.2f", (double) vTwo);
        String tv3 = String.format("%.2f", (double) vThree);
        String tv4 = String.format("%.2f", (double) vFour);

        String[] valueTexts = {"￥" + tv1, tv2, tv3, tv4 + "%"};

        String longString2 = "";
        for (int i = 0; i < valueTexts.length; i++) {
            if (longString2.length() < valueTexts[i].length())
                longString2 = valueTexts[i];
        }
        Rect rectType2 = new Rect();
        textPaint.getTextBounds(longString2, 0, longString2.length(), rectType2);
        int maxTypeW2 = rectType2.width();
        int maxTypeH2 = maxTypeH;

        // Card width is padding on both sides, a legend dot one row wide, the widest title, two
        // icon gaps and the widest value; e.g. padding 30, row 40, title 120, icon 30 and value
        // 150 give 60 + 40 + 120 + 60 + 150 = 430.
        int cardW = padding * 2 + maxTypeH2 + maxTypeW + iconSize * 2 + maxTypeW2;
        // Height is three paddings plus a title row and four value rows with a gap before each
        // value row; with the same numbers 90 + 200 + 120 = 410.
        int cardH = padding * 3 + maxTypeH2 * (1 + 4) + iconInterval * 4;
        // 点击位置在图表右侧四分之一以内时卡片显示在左边
        boolean isShowLeft = pointX < mOriginX + 3 * mAxisWidth / 4;
        // True when the card would not fit between the tapped point and the x axis; the card then
        // ends at the axis instead of hanging down from the point, e.g. origin 800, point 650 and
        // card 410 place it from 390 to 800.
        boolean isOveerHeight = mOriginY - pointY <= cardH;

        RectF cardBgF;
        // True puts the card's left edge half a row right of the guide; false, used in the right
        // quarter of the axis, puts its right edge half a row left of it.
        if (isShowLeft) {
            cardBgF = new RectF(pointX + maxTypeH2 / 2f, isOveerHeight ? mOriginY - cardH : pointY,
                    pointX + cardW + maxTypeH2 / 2f, isOveerHeight ? mOriginY : pointY + cardH);
        } else {
            cardBgF = new RectF(pointX - (cardW + maxTypeH2 / 2f), isOveerHeight ? mOriginY - cardH : pointY,
                    pointX - maxTypeH2 / 2f, isOveerHeight ? mOriginY : pointY + cardH);
        }

        // Translucent white fill, reusing the guide paint once the line is drawn.
        pathPaint.setColor(Color.parseColor("#ddFFFFFF"));
        pathPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRect(cardBgF, pathPaint);
        // The title baseline sits two paddings below the card top; each legend row k (1 to 4) is
        // centered k rows plus k gaps below that baseline.
        canvas.drawText(year_time, cardBgF.left + padding, cardBgF.top + padding * 2, textPaintTime);
        float cirC = maxTypeH2 / 2f;
        // Legend dots: filled in the bar color for v, then outlined in the pink, green and yellow
        // of the curves for v2, v3 and v4.
        pointPaint.setColor(getContext().getResources().getColor(R.color.color_light_theme));
        pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(cardBgF.left + padding + cirC, cardBgF.top + padding * 2 + maxTypeH2 + iconInterval, cirC, pointPaint);
        pointPaint.setColor(getContext().getResources().getColor(R.color.color_pink));
        pointPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cardBgF.left + padding + cirC, cardBgF.top + padding * 2 + maxTypeH2 * 2 + iconInterval * 2, cirC, pointPaint);
        pointPaint.setColor(getContext().getResources().getColor(R.color.color_green));
        pointPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cardBgF.left + padding + cirC, cardBgF.top + padding * 2 + maxTypeH2 * 3 + iconInterval * 3, cirC, pointPaint);
        pointPaint.setColor(getContext().getResources().getColor(R.color.color_yellow_light));
        pointPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cardBgF.left + padding + cirC, cardBgF.top + padding * 2 + maxTypeH2 * 4 + iconInterval * 4, cirC, pointPaint);

        // Text starts after the one-row-wide dot; values start a further icon gap plus the widest
        // title beyond that, so they line up in one column.
        float startTextX = cardBgF.left + padding + maxTypeH2;
        for (int i = 0; i < typeStr.length; i++) {
            // The baseline is the row's dot center plus half a row, level with the bottom of the
            // dot.
            canvas.drawText(typeStr[i], startTextX + iconSize,
                    cardBgF.top + padding * 2 + (i + 1) * maxTypeH2 + (i + 1) * iconInterval + maxTypeH2 / 2, textPaint);
            canvas.drawText(valueTexts[i], startTextX + iconSize * 2 + maxTypeW,
                    cardBgF.top + padding * 2 + (i + 1) * maxTypeH2 + (i + 1) * iconInterval + maxTypeH2 / 2, textPaint);

        }

    }

    /**
     * Draws a marker at each column center for v2, v3 and v4 on the left scale: a white 5dp disc
     * first, then a 2.5dp colored ring over it; style and color are reset on every pass because
     * the same paint does both.
     */
    private void drawPoint(Canvas canvas) {
        for (int i = 0; i < sourceList.size(); i++) {
            float v2 = sourceList.get(i).getV2();
            float v3 = sourceList.get(i).getV3();
            float v4 = sourceList.get(i).getV4();
            // Same column center as drawChart's curves and tap targets: slot 2i+1 plus half a
            // slot, shifted by the drag offset.
            float x = mOffsetX + mOriginX + (i + 1) * mIterval + i * mIterval + mIterval / 2f;

            float y2, y3, y4;
            y2 = mOriginY - v2 * mLeftUnitY;
            y3 = mOriginY - v3 * mLeftUnitY;
            y4 = mOriginY - v4 * mLeftUnitY;
            mPointOnePaint.setColor(Color.WHITE);
            mPointOnePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, y2, DensityUtil.dip2px(getContext(), 5), mPointOnePaint);
            mPointOnePaint.setColor(getContext().getResources().getColor(R.color.color_pink));
            mPointOnePaint.setStyle(Paint.Style.STROKE);
            mPointOnePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2.5f));
            canvas.drawCircle(x, y2, DensityUtil.dip2px(getContext(), 5), mPointOnePaint);

            mPointTwoPaint.setColor(Color.WHITE);
            mPointTwoPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, y3, DensityUtil.dip2px(getContext(), 5), mPointTwoPaint);
            mPointTwoPaint.setColor(getContext().getResources().getColor(R.color.color_green));
            mPointTwoPaint.setStyle(Paint.Style.STROKE);
            mPointTwoPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2.5f));
            canvas.drawCircle(x, y3, DensityUtil.dip2px(getContext(), 5), mPointTwoPaint);

            mPointThreePaint.setColor(Color.WHITE);
            mPointThreePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, y4, DensityUtil.dip2px(getContext(), 5), mPointThreePaint);
            mPointThreePaint.setColor(getContext().getResources().getColor(R.color.color_yellow_light));
            mPointThreePaint.setStyle(Paint.Style.STROKE);
            mPointThreePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2.5f));
            canvas.drawCircle(x, y4, DensityUtil.dip2px(getContext(), 5), mPointThreePaint);
        }
    }

    /**
     * Grid and y labels do not move with dragging, so no offset is applied here.
     */
    private void drawBg(Canvas canvas) {
        // Runs for i = 0 to 8, giving nine lines for eight intervals with the last at the axis
        // top.
        for (int i = 0; i < yNumber + 1f; i++) {
            canvas.drawLine(mOriginX, mOriginY - i * mYItemHeight, mOriginX + mAxisWidth, mOriginY - i * mYItemHeight, bgPaint);
        }
        canvas.drawLine(mOriginX, mOriginY, mOriginX, mOriginY - mAxisHeight, bgPaint);
        canvas.drawLine(mOriginX + mAxisWidth, mOriginY, mOriginX + mAxisWidth, mOriginY - mAxisHeight, bgPaint);

        //绘制左Y刻度刻度
        for (int i = 0; i < mLeftScaleValues.length; i++) {
            String str = mLeftScaleValues[i];
            Rect textBound = new Rect();
            // Left labels are right-aligned to end 3dp before the axis; alignment is set on each
            // pass because the right-side loop switches it to LEFT.
            yPaint.setTextAlign(Paint.Align.RIGHT);
            yPaint.getTextBounds(str, 0, str.length(), textBound);
            // Half the text height is added to the baseline to center each label on its grid line,
            // which is every second line (i*2).
            int offsetY = textBound.height() / 2;
            canvas.drawText(str, mOriginX - DensityUtil.dip2px(getContext(), 3), mOriginY - i * 2 * mYItemHeight + offsetY, yPaint);
        }
        //绘制右Y刻度
        for (int i = 0; i < mRightScaleValues.length; i++) {
            String str = mRightScaleValues[i];
            Rect textBound = new Rect();
            yPaint.setTextAlign(Paint.Align.LEFT);
            yPaint.getTextBounds(str, 0, str.length(), textBound);
            int offsetY = textBound.height() / 2;
            // Right labels start 3dp after the axis end, inside the width reserved by
            // mRightScaleWidth.
            canvas.drawText(str, mOriginX + mAxisWidth + DensityUtil.dip2px(getContext(), 3), mOriginY - i * 2 * mYItemHeight + offsetY, yPaint);
        }
    }

    /**
     * startX is the touch-down x; mCurrentOffsetX is the offset committed at the last finger lift;
     * mOffsetX is the live drag offset added to every scrolling x; mOffsetHeight is half an
     * x-label height.
     */
    private float startX, mCurrentOffsetX, mOffsetX, mOffsetHeight;
    private Paint valuePaint;
    private float mHeight;
    private float mWidth;
    private float mOriginX;
    private float mOriginY;
    private float mAxisWidth;
    private float mAxisHeight;
    private Paint xPaint;
    private Paint yPaint;
    private float mIterval;
    private float mYItemHeight;
    private float boundRight;
    private float boundLeft;
    private String[] mLeftScaleValues = new String[5];
    private String[] mRightScaleValues = new String[5];
    /**
     * Default scale maxima, replaced by setLeftAndRightMaxScale.
     */
    private float mLeftMaxValue = 1200;
    private float mRightMaxValue = 400;
    private float mRightScaleWidth;
    /**
     * The view's own list of entries from setData; every draw step indexes columns by position in
     * it.
     */
    private List<BarBean> sourceList = new ArrayList<>();
    private Paint mLineOnePaint;
    private Paint mLineTwoPaint;
    private Paint mLineThreePaint;
    private Paint mPointOnePaint;
    private Paint mPointTwoPaint;
    private Paint mPointThreePaint;
    private Path mLineOnePath;
    private Path mLineTwoPath;
    private Path mLineThreePath;

    /**
     * Builds the bars and curves for every column and, on the first draw after setData, records
     * the tap targets.
     */
    private void drawChart(Canvas canvas) {
        float preX = 0, preYOne = 0, preThree = 0, preYTwo = 0;
        valuePaint.setStrokeWidth(1.f);
        for (int i = 0; i < sourceList.size(); i++) {
            float v = sourceList.get(i).getV();
            float v2 = sourceList.get(i).getV2();
            float v3 = sourceList.get(i).getV3();
            float v4 = sourceList.get(i).getV4();

            // Targets are stored without mOffsetX, which is 0 after setData, and onTouchEvent adds
            // the offset back; y is the largest of the four values scaled by the unit of the
            // larger maximum, a tie choosing the left, e.g. maxima 1200 and 400 use the left unit.
            if (isFristSet) {
                float max = Math.max(mLeftMaxValue, mRightMaxValue);
                float unit;
                if (max == mLeftMaxValue) {
                    unit = mLeftUnitY;
                } else {
                    unit = mRightUnitY;
                }
                float num = Math.max(v, Math.max(v2, Math.max(v3, v4)));
                float x = mOriginX + (i + 1) * mIterval + i * mIterval + mIterval / 2f;
                float y = mOriginY - num * unit;
                dataPointList.add(new DataPoint(x, y, sourceList.get(i), 0));
            }

            float rectLeft = mOffsetX + mOriginX + (i + 1) * mIterval + i * mIterval;
            // The rectangle top sits half a slot below the value's height, and the half circle of
            // one slot diameter centered there brings the bar's peak exactly to the value: unit
            // 1.5, v 100, origin 740 and slot 20 give a rectangle from 600 and an arc peaking at
            // 590.
            float rectTop = mOriginY - v * mRightUnitY + mIterval / 2f;
            float rectRight = rectLeft + mIterval;
            float rectBottom = mOriginY;
            RectF rectX = new RectF(rectLeft, rectTop, rectRight, rectBottom);
            canvas.drawRect(rectX, valuePaint);
            //圆头
            RectF rectCX = new RectF(rectLeft, rectTop - mIterval / 2f, rectRight, rectTop + mIterval / 2f);
            // Start 180 with sweep 180 draws the upper half of the oval, filled to its center.
            canvas.drawArc(rectCX, 180, 180, true, valuePaint);

            float x2, y2, y3, y4;
            x2 = mOffsetX + mOriginX + (i + 1) * mIterval + i * mIterval + mIterval / 2f;
            y2 = mOriginY - v2 * mLeftUnitY;
            y3 = mOriginY - v3 * mLeftUnitY;
            y4 = mOriginY - v4 * mLeftUnitY;
            // The first column starts each curve; later columns add a cubic whose two control
            // points share the midpoint x and take the previous and current y, giving flat
            // tangents at every point.
            if (i == 0) {
                //设置mPath的起始点
                mLineOnePath.moveTo(x2, y2);
                mLineTwoPath.moveTo(x2, y3);
                mLineThreePath.moveTo(x2, y4);
            } else {
                //设置mPath的终点
                //设置控制点的xy值
                PointF midPointOne = new PointF();
                PointF midPointTwo = new PointF();
                midPointOne.x = (preX + x2) / 2;
                midPointTwo.x = midPointOne.x;
                midPointOne.y = preYOne;
                midPointTwo.y = y2;
                mLineOnePath.cubicTo(midPointOne.x, midPointOne.y, midPointTwo.x, midPointTwo.y, x2, y2);
                midPointOne.y = preYTwo;
                midPointTwo.y = y3;
                mLineTwoPath.cubicTo(midPointOne.x, midPointOne.y, midPointTwo.x, midPointTwo.y, x2, y3);
                midPointOne.y = preThree;
                midPointTwo.y = y4;
                mLineThreePath.cubicTo(midPointOne.x, midPointOne.y, midPointTwo.x, midPointTwo.y, x2, y4);
            }
            preX = x2;
            preYOne = y2;
            preYTwo = y3;
            preThree = y4;
        }
        canvas.drawPath(mLineOnePath, mLineOnePaint);
        canvas.drawPath(mLineTwoPath, mLineTwoPaint);
        canvas.drawPath(mLineThreePath, mLineThreePaint);
        // Clearing the flag stops later redraws from appending duplicate targets.
        isFristSet = false;
    }

    /**
     * Draws each time label left-aligned half a slot before its bar's left edge, with its baseline
     * half an x-label height above the bottom, moving with the drag offset.
     */
    private void drawTime(Canvas canvas) {
        //底部时间绘制
        for (int i = 0; i < sourceList.size(); i++) {
            String str = sourceList.get(i).getTime();
            Rect textBound = new Rect();
            xPaint.getTextBounds(str, 0, str.length(), textBound);
            float drawX = mOffsetX + mOriginX + (i + 1) * mIterval + i * mIterval - mIterval / 2f;
            float drawy = mHeight - mOffsetHeight / 2f;
            canvas.drawText(str, drawX, drawy, xPaint);
        }
    }

    /**
     * isClickPoint and currentClickPoint hold the tapped column for drawClickRect; isFristSet is
     * raised by setData and lowered by drawChart.
     */
    private boolean isClickPoint = false;
    private DataPoint currentClickPoint;
    private List<DataPoint> dataPointList;
    private boolean isFristSet;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Every press clears the previous selection, then selects the first target whose
            // column center is within half a slot horizontally (the bar width) and whose y lies
            // within the axis height.
            case MotionEvent.ACTION_DOWN:
                float xD = event.getX();
                float yD = event.getY();
                startX = xD;
                isClickPoint = false;
                for (int i = 0; i < dataPointList.size(); i++) {
                    DataPoint point = dataPointList.get(i);
                    float borderD = Math.abs(point.getX() + mOffsetX - xD);
                    if (borderD < mIterval / 2f
                            && (mOriginY - mAxisHeight <= yD && yD <= mOriginY)) {
                        this.isClickPoint = true;
                        this.currentClickPoint = point;
                        break;
                    }
                }
                invalidate();
                // Returning true claims the gesture, so MOVE and UP events follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                // The offset is relative to the press point and to the offset committed at the
                // last lift, so successive drags accumulate.
                float offsetX = x - startX;
                this.mOffsetX = mCurrentOffsetX + offsetX;
                comfirmBound();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The clamped offset becomes the base for the next drag.
                comfirmBound();
                mCurrentOffsetX = mOffsetX;
                break;
        }
        return true;
    }

    //准确边界
    private void comfirmBound() {
        if (this.mOffsetX < boundRight) {
            this.mOffsetX = boundRight;
        } else if (this.mOffsetX > boundLeft) {
            this.mOffsetX = boundLeft;
        }
    }

    /**
     * Replaces the data: scrolling and selection reset, tap targets are cleared and rebuilt on the
     * next draw, and a layout pass recomputes the x-label height and drag limit from the new list;
     * null or empty input leaves an empty chart.
     */
    public void setData(List<BarBean> list) {
        this.mOffsetX = 0;
        this.mCurrentOffsetX = 0;
        this.isClickPoint = false;
        isFristSet = true;
        if (sourceList == null) sourceList = new ArrayList<>();
        dataPointList.clear();
        sourceList.clear();
        if (list == null || list.size() == 0) {
            requestLayout();
            invalidate();
            return;
        }
        // Elements are added to the view's own list, so later changes to the caller's list itself
        // do not reach the chart.
        sourceList.addAll(list);
        requestLayout();
        invalidate();
    }

    /**
     * maxV sets the left scale for v2 to v4 and maxV2 the right scale for the bars; new labels
     * change the margins, hence the layout pass.
     */
    public void setLeftAndRightMaxScale(float maxV, float maxV2) {
        this.mLeftMaxValue = maxV;
        this.mRightMaxValue = maxV2;
        initLeftRightScale();
        requestLayout();
        invalidate();
    }

    /**
     * One column: v is the bar value on the right scale, v2 to v4 are the three curve values on
     * the left scale, time is the x label, and year joins time in the card title.
     */
    public static class BarBean {
        private String year;
        private float v;
        private float v2;
        private float v3;
        private float v4;
        private String time;

        /**
         * year is not set here, so without setYear the card title starts with "null".
         */
        public BarBean(float v, float v2, float v3, float v4, String time) {
            this.v = v;
            this.v2 = v2;
            this.v3 = v3;
            this.v4 = v4;
            this.time = time;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public float getV() {
            return v;
        }

        public void setV(float v) {
            this.v = v;
        }

        public float getV2() {
            return v2;
        }

        public void setV2(float v2) {
            this.v2 = v2;
        }

        public float getV3() {
            return v3;
        }

        public void setV3(float v3) {
            this.v3 = v3;
        }

        public float getV4() {
            return v4;
        }

        public void setV4(float v4) {
            this.v4 = v4;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

}
