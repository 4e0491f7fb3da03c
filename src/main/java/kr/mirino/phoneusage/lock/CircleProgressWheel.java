/*
 * Draws a circular gauge: a full rim ring, optional outer and inner outline rings, a bar arc whose
 * sweep follows currentAngle, and an optional arrow bitmap placed at the bar's end. The
 * constructor reads styled attributes. When the size changes, updateLayout centers a square in the
 * view, builds the ring rectangles and places the arrow, then initPaints applies colors and widths
 * before a redraw. setProgress turns a percentage into currentAngle and stops spinning; in
 * spinning mode each onDraw draws a fixed-length arc and schedules the next frame.
 */
package kr.mirino.phoneusage.lock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import demo.galmoori.datausage.R;
import kr.mirino.phoneusage.DisplayUtils;

public class CircleProgressWheel extends View {
	// 뷰 사이즈
	private int viewHeight = 0;
	private int viewWidth = 0;
	// 원 그리기 값들
	private int outerRadius = 100;
	private int circleRadius = 70;
	/**
	 * Length in degrees of the moving arc drawn while spinning.
	 */
	private int spinSweep = 60;
	// 그리기
	private int barWidth = 20;
	private int rimWidth = 20;
	private int textSize = 24;
	private float unusedScale = 20;
	//padding
	private int paddingTop = 10;
	private int paddingBottom = 10;
	private int paddingLeft = 10;
	private int paddingRight = 10;

	// 칼라값
	private int centerColor = 0x00000000; // 중앙투명
	private int inCircleColor = 0xff000000; // 안쪽 원
	private int outCircleColor = 0xff00ff00; // 바깥쪽 원
	private int barColor = 0xff1E212B; // 현재 값 게이지
	private int rimColor = 0xffdae240; // 잔여값 게이지

	// 원 사이 간격
	private int circleGap = 5;
	
	// 원 width
	private int outCircleWidth = 10;
	private int inCircleWidth = 5;

	// Text color
	private int textColor = 0xffdae240;

	private Paint barPaint = new Paint();
	private Paint rimPaint = new Paint();
	private Paint centerPaint = new Paint();
	private Paint inCirclePaint = new Paint(); 
	private Paint outCirclePaint = new Paint(); 
	
	private Paint textPaint = new Paint(); 
	private Paint bitmapPaint = new Paint();

	// rect 객체들
	private RectF bounds = new RectF();
	private RectF progressRect = new RectF();
	private RectF outCircleRect = new RectF();
	private RectF inCircleRect = new RectF();
	private RectF spareRect = new RectF();

	// spin참조값
	private int spinSpeed = 2;
	private int delayMillis = 0;
	/**
	 * Degrees clockwise from 12 o'clock: the bar's sweep when idle, or the start offset of the
	 * moving arc while spinning.
	 */
	int currentAngle = 0;
	boolean spinning = false;

	// Text draw값
	private String text = "";
	/**
	 * Set by setText, one entry per newline-separated line.
	 */
	private String[] textLines = {};

	// bitmap
	private Bitmap rotatedBitmap;
	private Bitmap arrowBitmap;
	private int arrowWidth;
	private int arrowHeight;
	/**
	 * Center of the arrow in view pixels, computed by updateArrow.
	 */
	private double arrowX;
	private double arrowY;
	/**
	 * When true, updateArrow makes a rotated copy of the arrow; otherwise it draws the arrow
	 * bitmap as given.
	 */
	private boolean useImageRotate = false;

	// progress
	private int progress = 0;

	public CircleProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
		readAttributes(typedArray); 
	}

	// bitmap 재 활용 
	public void recycle() {
		// Any exception raised while recycling is swallowed.
		try {
			if (arrowBitmap != null) {
				arrowBitmap.recycle();
				arrowBitmap = null;
			}

			if (rotatedBitmap != null) {
				rotatedBitmap.recycle();
				rotatedBitmap = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// These locals shadow the size fields, and getPaddingLeft and the other padding getters
		// return this class's fields, not the View's own padding. For example, 400x300 with 10 on
		// each side leaves 380x280, so size is 280 and the view measures 300x300.
		int viewWidth = getMeasuredWidth();
		int viewHeight = getMeasuredHeight();

		int size = 0;
		viewWidth = viewWidth - getPaddingLeft() - getPaddingRight();
		viewHeight = viewHeight - getPaddingTop() - getPaddingBottom();

		// 작은 값으로 선정 해서 정 원으로 하기 
		size = (viewWidth > viewHeight) ? viewHeight : viewWidth;
		setMeasuredDimension(size + getPaddingLeft() + getPaddingRight(), size + getPaddingBottom() + getPaddingTop());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.viewWidth = w;
		this.viewHeight = h;
		updateLayout();
		initPaints();
		invalidate();
	}
	
	/**
	 * Paint stroke widths and colors are copied from the fields only here and in the individual
	 * setters, so width setters that just relayout do not change how thick a ring is drawn.
	 */
	private void initPaints(){
		barPaint.setColor(barColor);
		barPaint.setAntiAlias(true);
		barPaint.setStyle(Style.STROKE);
		barPaint.setStrokeWidth(barWidth);

		rimPaint.setColor(rimColor);
		rimPaint.setAntiAlias(true);
		rimPaint.setStyle(Style.STROKE);
		rimPaint.setStrokeWidth(rimWidth);

		centerPaint.setColor(centerColor);
		centerPaint.setAntiAlias(true);
		centerPaint.setStyle(Style.FILL);

		inCirclePaint.setColor(inCircleColor);
		inCirclePaint.setAntiAlias(true);
		inCirclePaint.setStyle(Style.STROKE);
		inCirclePaint.setStrokeWidth(inCircleWidth);

		outCirclePaint.setColor(outCircleColor);
		outCirclePaint.setAntiAlias(true);
		outCirclePaint.setStyle(Style.STROKE);
		outCirclePaint.setStrokeWidth(outCircleWidth);

		textPaint.setColor(textColor);
		textPaint.setStyle(Style.FILL);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);
	}

	private void updateArrow()  {
		// Integer division. This is the distance from the center to the middle of the bar stroke,
		// measured on the left side.
		float radius = getWidth() / 2 - paddingLeft - barWidth / 2;

		if(radius > 0){  // 레이아웃 전에는 radius 값이 0 이하로 나올 수 있음
			double angle;
			
			// Converts the clockwise-from-top angle into a standard math angle from 3 o'clock. The
			// absolute offsets are then signed per quadrant. For example, 135 gives 315 degrees,
			// so dx = dy = 0.707·radius, and the arrow goes right and down of center, to the lower
			// right.
			if (currentAngle >= 0 && currentAngle <= 90)
				angle = 90 - currentAngle;
			else if (currentAngle > 90 && currentAngle <= 180)
				angle = 360 - currentAngle + 90;
			else if (currentAngle > 180 && currentAngle <= 270)
				angle = 270 - currentAngle + 180;
			else
				angle = 180 - currentAngle + 270;
			
			angle = Math.toRadians(angle); // 대입된 값을 라디안값으로 변환

			double cX = getWidth() / 2.0f;  // 원의 중심
			double cY = getHeight() / 2.0f;

			double dx = Math.abs(Math.cos(angle) * radius);
			double dy = Math.abs(Math.sin(angle) * radius);

			// currentAngle 90 gives angle 0, so dx = radius and dy = 0, which places the arrow at
			// 3 o'clock, where a 90-degree bar ends.
			if (currentAngle >= 0 && currentAngle <= 90) {
				arrowX = cX + dx;
				arrowY = cY - dy;
			} else if (currentAngle > 90 && currentAngle <= 180) {
				arrowX = cX + dx;
				arrowY = cY + dy;
			} else if (currentAngle > 180 && currentAngle <= 270) {
				arrowX = cX - dx;
				arrowY = cY + dy;
			} else {
				arrowX = cX - dx;
				arrowY = cY - dy;
			}
		}
		

		if (arrowBitmap != null) {
			if (useImageRotate) {
				// A new bitmap is created on every call while rotation is on.
				rotatedBitmap = rotateBitmap(arrowBitmap, currentAngle);
			} else {
				rotatedBitmap = arrowBitmap;
			}
		}
	}

	private Bitmap rotateBitmap(Bitmap source, int currentAngle)
	{
		int width = source.getWidth();
		int height = source.getHeight();
		Matrix mat = new Matrix();
		// Positive degrees rotate clockwise on screen, matching the arc's direction; filtering is
		// enabled for the resampled copy.
		mat.postRotate(currentAngle);
		return Bitmap.createBitmap(source, 0, 0, width, height, mat, true);
	}

	/**
	 * 전체 레이아웃 잡는다려고 사용된 것 같음
	 */
	private void updateLayout() {
		// Extra space on the longer side is split evenly into the paddings, so the rings stay a
		// centered circle. For example, 300x200 gives size 200, and paddingLeft becomes
		// getPaddingLeft() + 50.
		int size = viewHeight < viewWidth ? viewHeight : viewWidth; 
		
		/**
		 * Padding 값 선정, 정원기준 으로 설정
		 */
		int horizontalSpace = viewWidth - size;  
		int verticalSpace = viewHeight - size;
		
		// getPaddingTop returns this same field, so its current value is what the half-space is
		// added to.
		paddingTop = getPaddingTop() + verticalSpace / 2;
		paddingBottom = getPaddingBottom() + verticalSpace / 2;
		paddingLeft = getPaddingLeft() + horizontalSpace / 2;
		paddingRight = getPaddingRight() + horizontalSpace / 2;
		
		/*
		 * RectF 값들 선정 
		 */
		int viewWidth = getWidth();
		// These come from getWidth and getHeight, which match w and h when called from
		// onSizeChanged.
		int viewHeight = getHeight();
		
		bounds = new RectF(paddingLeft , paddingTop ,viewWidth - paddingRight , viewHeight - paddingBottom);
		// Inset by the gap plus half the bar width, so the bar stroke, which is centered on this
		// rectangle, sits fully inside bounds.
		progressRect = new RectF	(paddingLeft + circleGap + barWidth / 2.0f,
									 paddingTop + circleGap + barWidth / 2.0f ,
									viewWidth - paddingRight - circleGap - barWidth / 2.0f,
									viewHeight - paddingBottom - circleGap - barWidth / 2.0f);
		
		
		// Grown by half the outline width, so the outer ring's inner edge lines up with bounds.
		outCircleRect = new RectF	(paddingLeft - outCircleWidth / 2.0f,
									paddingTop - outCircleWidth / 2.0f,
									viewWidth - paddingRight + outCircleWidth / 2.0f,
									viewHeight - paddingBottom + outCircleWidth / 2.0f);
		// Inset past the bar and two gaps, so the inner ring sits inside the progress bar.
		inCircleRect = new RectF 	(paddingLeft + barWidth + circleGap * 2 + inCircleWidth / 2.0f,
									paddingTop + barWidth + circleGap * 2 + inCircleWidth / 2.0f,
									viewWidth - paddingRight - barWidth - circleGap * 2 - inCircleWidth / 2.0f,
									viewHeight - paddingBottom - barWidth - circleGap * 2 - inCircleWidth / 2.0f);
		
		/*
		 * Radius 계산
		 */
		outerRadius = (viewWidth - paddingRight - barWidth)/2;
		circleRadius = outerRadius - barWidth + 1;
		
		updateArrow();
	}
	
	public void setPadding(int padding){
		paddingTop = padding;
		paddingBottom = padding;
		paddingLeft = padding;
		paddingRight = padding;
		
		// updateLayout recomputes the rectangles from these values. postInvalidate only queues a
		// redraw.
		updateLayout();
		postInvalidate();
	}

	/**
	 * 그리기위한 Attributes 값들을 읽어옴 
	 */
	private void readAttributes(TypedArray typedArray) {
		// Indices are literal positions in R.styleable.ProgressWheel and must follow that
		// declaration's order. getDimension scales by density, and the cast truncates.
		barWidth = (int) typedArray.getDimension(10, barWidth);
		rimWidth = (int) typedArray.getDimension(5, rimWidth);
		spinSpeed = (int) typedArray.getDimension(6, spinSpeed);
		delayMillis = typedArray.getInteger(7, delayMillis);
		if (delayMillis < 0) {
			delayMillis = 0;
		}
		barColor = typedArray.getColor(3, barColor);
		spinSweep = (int) typedArray.getDimension(11, spinSweep);
		textSize = (int) typedArray.getDimension(2, textSize);
		textColor = typedArray.getColor(1, textColor);

		if (typedArray.hasValue(0)) {
			setText(typedArray.getString(0));
		}

		rimColor = typedArray.getColor(4, rimColor);
		centerColor = typedArray.getColor(8, centerColor);
			
		// The TypedArray must not be read after this.
		typedArray.recycle();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// A start of 360 with a sweep of 360 draws a complete ring; angles are degrees clockwise
		// from 3 o'clock.
		canvas.drawArc(progressRect, 360, 360, false, rimPaint);   //잔여 데이터 그림
		if(outCircleWidth > 0){
			canvas.drawArc(outCircleRect, 360, 360, false, outCirclePaint); // 두께가 있을 때만 그림 
		}
		if(inCircleWidth > 0){
			canvas.drawArc(inCircleRect, 360, 360, false, inCirclePaint);
		}
		if (spinning) {
			canvas.drawArc(progressRect, currentAngle - 90, spinSweep, false, barPaint);  //현재 데이터 그림
		} else {
			// Starts at 12 o'clock (-90) and sweeps clockwise by currentAngle, so 90 fills a
			// quarter.
			canvas.drawArc(progressRect, -90, currentAngle, false, barPaint);
		}

		if (rotatedBitmap != null)
		{
			int left = (int)(arrowX-arrowWidth/2);
			int top = (int)(arrowY-arrowHeight/2);
			int width = arrowWidth;
			int height = arrowHeight;
			
			// The arrow is scaled into an arrowWidth x arrowHeight box centered on arrowX, arrowY.
			canvas.drawBitmap(rotatedBitmap, new Rect(0, 0, rotatedBitmap.getWidth(), rotatedBitmap.getHeight()), new Rect(left, top, left+width, top+height), bitmapPaint);
		}
		
		if (spinning) {
			// Done after drawing, so each frame schedules the next and spinning keeps animating
			// until setProgress clears it.
			advanceSpin();
		}
	}


	private void advanceSpin() {
		currentAngle += spinSpeed;
		// 360 itself is kept. With speed 2, 358 becomes 360, and the next step gives 362, which
		// resets to 0.
		if (currentAngle > 360) {
			currentAngle = 0;
		}
		postInvalidateDelayed(delayMillis);
	}

	/**
	 *  set Rotate bitmap
	 */
	public void setBitmapArrow(Bitmap arrow, int height) {
		if (arrow != null) {
			try {
				arrowHeight = height;
				// The width comes from DisplayUtils.getResizeWidth using the target height and the
				// source dimensions.
				arrowWidth = DisplayUtils.getResizeWidth(arrowHeight, arrow.getWidth(), arrow.getHeight());
				if (arrowBitmap != null) {
					// The previous arrow bitmap is recycled, so callers must not use it
					// afterwards.
					arrowBitmap.recycle();
					arrowBitmap = null;
				}
				arrowBitmap = arrow;
				updateArrow();
			} catch (Exception e) {

			}
		}
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int i) {
		this.progress = i;
		spinning = false;
		// Maps a percentage to degrees: 25 gives 90, a quarter turn; 50 gives 180.
		currentAngle = Math.round(progress / 100f * 360);
		setText(progress + "%");
		updateArrow();
		postInvalidate();
	}

	public void setText(String text) {
		this.text = text;
		// "a\nb" yields two lines; text without a newline yields one.
		textLines = this.text.split("\n");
	}

	public int getCircleRadius() {
		return circleRadius;
	}

	public void setCircleRadius(int circleRadius) {
		// The next updateLayout overwrites this value.
		this.circleRadius = circleRadius;
	}

	public void setBarWidth(int barWidth) {
		this.barWidth = barWidth;
		if (barPaint != null) {
			// Only the paint changes; the rectangles use barWidth again on the next updateLayout.
			barPaint.setStrokeWidth(this.barWidth);
		}
	}

	public int getTextSize() {
		return textSize;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
		if (textPaint != null) {
			textPaint.setTextSize(this.textSize);
		}
	}

	@Override
	public int getPaddingTop() {
		return paddingTop;
	}

	public void setPaddingTop(int paddingTop) {
		// This alone neither relayouts nor redraws; setPadding does both.
		this.paddingTop = paddingTop;
	}

	@Override
	public int getPaddingBottom() {
		return paddingBottom;
	}

	public void setPaddingBottom(int paddingBottom) {
		this.paddingBottom = paddingBottom;
	}

	@Override
	public int getPaddingLeft() {
		return paddingLeft;
	}

	public void setPaddingLeft(int paddingLeft) {
		this.paddingLeft = paddingLeft;
	}

	@Override
	public int getPaddingRight() {
		return paddingRight;
	}

	public void setPaddingRight(int paddingRight) {
		this.paddingRight = paddingRight;
	}

	public int getBarColor() {
		return barColor;
	}

	public void setBarColor(int barColor) {
		this.barColor = barColor;
		if (barPaint != null) {
			barPaint.setColor(this.barColor);
		}
	}

	public void setInCircleColor(int color) {
		this.inCircleColor = color;
		if (inCirclePaint != null) {
			inCirclePaint.setColor(this.inCircleColor);
		}
	}
	
	public void setInCircleWidth(int width) {
		this.inCircleWidth = width;
		// Rebuilds the rectangles but does not redraw.
		updateLayout();
	}
	
	public void setOutCircleColor(int color) {
		this.outCircleColor = color;
		if (outCirclePaint != null) {
			outCirclePaint.setColor(this.outCircleColor);
		}
	}
	
	public void setOutCircleWidth(int width) {
		this.outCircleWidth = width;
		updateLayout();
	}
	
	public void setCircleGab(int circleGap) {
		this.circleGap = circleGap;
		updateLayout();
	}
	
	public void setUseImageRotate(boolean value) {
		// Takes effect on the next updateArrow, from setProgress, setBitmapArrow or a layout.
		useImageRotate = value;
	}

	public int getRimColor() {
		return rimColor;
	}

	public void setRimColor(int rimColor) {
		this.rimColor = rimColor;
		if (rimPaint != null) {
			rimPaint.setColor(this.rimColor);
		}
	}

	public Shader getRimShader() {
		return rimPaint.getShader();
	}

	public void setRimShader(Shader shader) {
		// initPaints only sets the color, so a shader set here stays in place.
		this.rimPaint.setShader(shader);
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		if (textPaint != null) {
			textPaint.setColor(this.textColor);
		}
	}

	public int getSpinSpeed() {
		return spinSpeed;
	}

	public void setSpinSpeed(int spinSpeed) {
		this.spinSpeed = spinSpeed;
	}

	public int getRimWidth() {
		return rimWidth;
	}

	public void setRimWidth(int rimWidth) {
		this.rimWidth = rimWidth;
		if (rimPaint != null) {
			rimPaint.setStrokeWidth(this.rimWidth);
		}
	}

	public int getDelayMillis() {
		return delayMillis;
	}

	public void setDelayMillis(int delayMillis) {
		// Unlike attribute loading, negative values are not clamped here.
		this.delayMillis = delayMillis;
	}

}
