/*
 * Abstract overlay of map items that a subclass supplies through a() (count) and a(int) (item).
 * Calling e() takes a snapshot b_2 of the items and clears the focus. Most methods read g without
 * a null check, so e() must run before they are used. Drawing goes through the snapshot in a
 * latitude-sorted order, skips the focused item, and then draws that item last. A tap finds the
 * nearest item whose padded marker bounds contain the tap and focuses it through e(int) and
 * a(Item). The listener h is told of each focus change.
 */
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public abstract class e<Item extends aq>
	extends ap implements ap.a_2 {
	/**
	 * Called by a(Item) on each focus change; the item is null when the focus is cleared.
	 */
	public static interface a_2 {
                public abstract void a(
                    e<?> itemizedoverlay, aq overlayitem);
        }

	/**
	 * Copies the subclass items in their own order and keeps a second list of their indices,
	 * sorted by this comparator, for drawing.
	 */
	class b_2 implements Comparator {

		public int compare(Object a, Object b) {
			return a(
                            (Integer) a, (Integer) b);
		}

		/**
		 * Orders by latitude descending, then longitude ascending. Items with latitudes 40000000
		 * and 30000000 sort as the first before the second, and equal points return 0.
		 */
		public int a(Integer first, Integer second) {
			d apt = ((aq)b.get(first)).a();
		        d bpt = ((aq)b.get(second)).a();
		        int lata = apt.a();
		        int latb = bpt.a();
		        if(lata > latb)
                            return -1;
		        if(lata < latb)
                            return 1;
		        int longa = apt.b();
		        int longb = bpt.b();
		        if(longa < longb)
                            return -1;
		        return longa != longb ? 1 : 0;
		}

		/**
		 * Returns pt minus the item's projected pixel, so a tap 5 px right of the marker gives x =
		 * 5.
		 */
		private Point a(aq item, av proj, Point pt) {
			Point ptItem = proj.a(item.a(), null);
			Point result = new Point(pt.x - ptItem.x,
                            pt.y - ptItem.y);
		        return result;
		}

		/**
		 * b holds the items in subclass order; c holds indices into b, reordered by the sort.
		 */
		private ArrayList<Item> b;
		private ArrayList<Integer> c;
		/**
		 * a and d both refer to the enclosing overlay; d is set by the instance initializer before
		 * the constructor body runs.
		 */
		final e a;
		private e<Item> d;

		{
			d = e.this;
		}

		public b_2() {
			a = e.this;

			int size = e.this.a();
			b = new ArrayList(size);
			c = new ArrayList(size);
                        for(int i=0; i < size; i++) {
				c.add(Integer.valueOf(i));
				b.add(e.this.a(i));
			}
			// Sorts only the index list; b keeps subclass order, so a(int) and b(int) index
			// different orders.
			Collections.sort(c, this);
		}

		public final int a() {
			return b.size();
		}

		/**
		 * Uses equals and returns the first match, or -1 for null or an absent item.
		 */
		public final int a(Item item) {
			if(item != null) {
				for(int i=0; i < b.size(); i++) {
					if(item.equals(b.get(i)))
                                                return i;
				}
				
			}
			return -1;
		}

		/**
		 * Projects the tap to pixels and, for each item, hit-tests the offset against the item's
		 * drawable, or the overlay's default when the item has none. The hit with the smallest
		 * squared pixel distance wins, and on equal distances the earlier index is kept.
		 */
		public final boolean a(d geopoint, ak mapview) {
			int closestIdx;
			int size;
			av proj;
			Point pt;
			double mindist;

			closestIdx = -1;
			size = a();
			proj = mapview.getProjection();
			pt = proj.a(geopoint,null);
			mindist = Double.MAX_VALUE;

			for(int i=0; i<size; i++) {
				Item item = a(i);
				Point ptItem = a(item, proj, pt);
				Drawable dr = item.d;
				if(dr == null) {
                                        dr = e.a(d);
				}

				double dist;
                                // The hit test is the overlay's overridable a(aq, Drawable, int,
                                // int); a miss is marked -1 so the check below skips it.
                                if(d.a(item, dr, ptItem.x, ptItem.y)) {
                                        dist = ptItem.x * ptItem.x + ptItem.y * ptItem.y;
				} else {
					dist = -1D;
				}

				if(dist >= 0.0D && dist < mindist) {
					closestIdx = i;
					mindist = dist;
				}
			}

			boolean ret;
		        // Returns e(index)'s result, which the base e(int) makes false; with no hit the
		        // focus is cleared.
		        if(-1 != closestIdx) {
                            ret = d.e(closestIdx);
		        } else {
                            d.a((Item) null);
                            ret = false;
		        }

		        return ret;
		}

		/**
		 * Indexes b, which is in subclass order.
		 */
		public final Item a(int sortedIdx) {
			return b.get(sortedIdx);
		}

		/**
		 * Maps a sorted position to an index in subclass order.
		 */
		public final int b(int sortedIdx) {
			return c.get(sortedIdx);
		}

		/**
		 * Returns max minus min of latitude (true) or longitude (false) over all items, so
		 * latitudes 10, 30 and 20 give 20; an empty snapshot gives 0.
		 */
		public final int a(boolean lat) {
			int result;
			if(b.size() != 0) {
				int value;
		                int min = 0x7fffffff;
		                int max = 0x80000000;
				for(Iterator i = b.iterator(); i.hasNext();)
				{
                                    aq overlayitem = (aq)i.next();
                                    d item = overlayitem.a();
                                    value = ((boolean)(lat)?item.a():item.b());
                                    if(value > max)
                                        max = value;
                                    if(value < min)
                                        min = value;
				}

				result = max - min;
			} else {
				result = 0;
			}

			return result;
		}

	}

	/**
	 * g is the snapshot, h the focus listener, i the last index focused, j the current focus or
	 * -1, c whether the focused item is drawn, d the default marker and e_3 its shadow.
	 */
	private e<Item>.b_2 g;
	private e.a_2 h;
	private int i;
	/**
	 * Static, so shared by every overlay; set to 1 or 2 by the anchor helpers below.
	 */
	private static int f = -1;
	private int j;
	private boolean c;
	private Drawable d;
	private Drawable e_3;
	static Drawable a(e<?> itemizedoverlay) {
		return itemizedoverlay.d;
	}

	enum c_2 {
                Normal(), Center(), CenterBottom();

	}

	{
		c = true;
		g = null;
		h = null;
		i = -1;
		j = -1;
	}

        /**
         * Anchors a drawable at its center and records mode 2 in f.
         */
        protected static Drawable b(Drawable drawable) {
            f = 2;
            return a(drawable, c_2.Center);
        }

	/**
	 * Anchors a drawable at its bottom center and records mode 1 in f.
	 */
	protected static Drawable a(Drawable drawable) {
                f = 1;
		return a(drawable, c_2.CenterBottom);
	}

	/**
	 * Moves the bounds so the anchor point sits at (0,0). A 20x30 drawable becomes (-10,-30,10,0)
	 * for CenterBottom and (-10,-15,10,15) for Center.
	 */
	private static Drawable a(Drawable drawable, c_2 drawableanchor) {
		if(drawable != null && c_2.Normal != drawableanchor) {
			Rect rect = drawable.getBounds();
			// Empty bounds are replaced by the intrinsic size first, so the anchor math has a real
			// width and height.
			if (rect.height() == 0 || rect.width() == 0) {
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			}
			rect = drawable.getBounds();
			int l = -(rect.width()) / 2;
			int k = -rect.height();
			int j = 0;
			if(drawableanchor == c_2.Center) {
		                k /= 2;
		                j = -k;
		        }
			drawable.setBounds(l, k, -l, j);
		} else {
			// A null drawable or the Normal anchor yields null.
			drawable = null;
		}
		return drawable;
	}

	/**
	 * Draws one item in the given state at its projected pixel. An item drawable equal to the
	 * default, or a missing one, counts as the default, and in the shadow pass that is drawn with
	 * e_3 instead.
	 */
	private void a(Canvas canvas, ak mapView, boolean shadow, aq overlayItem, int state) {
		Drawable currentMarker = overlayItem.a(state);
		// With no state drawable and no default marker there is nothing to draw.
		if (currentMarker == null && d == null)
			return;
		boolean defaultUsed = false;
		if (currentMarker != null) {
			if (d != null) {
				defaultUsed = currentMarker.equals(d);
			}
		} else {
			defaultUsed = true;
		}
		if (defaultUsed) {
			if (shadow) {
				currentMarker = e_3;
				// The shadow takes the default marker's current bounds each time, so later changes
				// to the anchor carry over.
				Rect bound = d.copyBounds();
				e_3.setBounds(bound);
				// 设置marker的阴影
				bs.a(e_3, d);
			} else {
				currentMarker = d;
			}
		}
		Point ptXY = mapView.getProjection().a(overlayItem.a(), null);

		// Default markers use the four-argument ap.a; item markers pass the shadow flag through.
		if (defaultUsed) {
			ap.a(canvas, currentMarker, ptXY.x, ptXY.y);
		} else {
			ap.a(canvas, currentMarker, ptXY.x, ptXY.y,
					shadow);
		}
	}

        /**
         * Draws in sorted order, skipping the focused index so it can be drawn last, on top, in
         * state 4 without a shadow.
         */
        @Override
	public void a(Canvas canvas, ak mapView, boolean flag) {
            if(g != null) {
                int count = g.a();
                for(int i=0; i < count ; i++) {
                    int realIndex = b(i);
                    if(realIndex != j) {
                        Item item = d(realIndex);
                        Point point = mapView.getProjection().a(item.a(), null);
                        int left = mapView.getLeft();
                        int right = mapView.getRight();
                        int top = mapView.getTop();
                        int bottom = mapView.getBottom();
                        // The projected point is shifted by the view's left and top, and only
                        // points inside the view's left-right and top-bottom range are drawn.
                        point.x += left;
                        point.y += top;
                        if(point.x >= left && point.y >= top && point.x <= right && point.y <= bottom)
                            a(canvas, mapView, flag, item, 0);
                    }
                }

            }
            // When g is still null only this pass runs; f() returns null until an item is focused.
            if(c) {
                aq overlayitem = f();
                if(overlayitem != null)
                    a(canvas, mapView, false, overlayitem, 4);
            }
	}

	/**
	 * Number of items the subclass provides; read once when e() builds the snapshot.
	 */
	public abstract int a();

	/**
	 * Returns the subclass item at index i; b_2 copies each of them once.
	 */
	protected abstract Item a(int i);

	/**
	 * A null marker leaves both the default and the shadow null, so items without their own
	 * drawable are not drawn.
	 */
	public e(Drawable marker) {
		d = marker;
		if (d != null) {
			e_3 = (new bs()).a(d);
			if (f == 0)
                            a(d, c_2.CenterBottom);
		}
	}

	/**
	 * Returns the item after (true) or before (false) the current focus, or after or before the
	 * last focused index when nothing is focused. With 5 items, no focus and i = 2, true gives
	 * item 3. The ends of the list and an empty snapshot give null.
	 */
	public Item a(boolean flag) {
		Object obj = null;
		if (g.a() == 0) {
			return null;
		} else {
			int index;
			// With no last focused index, item 0 is returned only when something is focused.
			if (i == -1) {
				if (j != -1) {
					obj = g.a(0);
				}
			} else {
				if (j != -1)
					index = j;
				else
					index = i;
				if (flag) {
					if (index != g.a() - 1)
						obj = g.a(index + 1);
				} else {
					if (index != 0)
						obj = g.a(index - 1);
				}
			}
		}
		return (Item) obj;
	}

	/**
	 * Returns the point of the first item in sorted order, the northernmost; an empty snapshot
	 * throws IndexOutOfBoundsException.
	 */
	public d b()
	{ return d(b(0)).a(); }

	/**
	 * Last index passed to c(int), which a(Item) sets on each successful focus; -1 after e().
	 */
	public final int g()
	{ return i; }

	public Item f() {
		return j == -1 ? null : g.a(j);
	}

	public final Item d(int index) {
		return g.a(index);
	}

	/**
	 * Latitude span; d() gives the longitude span.
	 */
	public int c() {
		return g.a(true);
	}

	public int d() {
		return g.a(false);
	}

	/**
	 * Pads the marker bounds by 10 px on each side and tests the offset. Bounds (-10,-30,10,0)
	 * accept (15,5) because they grow to (-20,-40,20,10).
	 */
	protected boolean a(aq overlayitem, Drawable drawable, int x, int y) {
		// getBounds may return the drawable's own Rect, so the padding is undone after the test to
		// leave the marker unchanged.
		Rect hitRect = drawable.getBounds();
		int padding = 10;
		hitRect.left -= padding;
		hitRect.right += padding;
		hitRect.bottom += padding;
		hitRect.top -= padding;
		boolean hitted = hitRect.contains(x, y);
		hitRect.left += padding;
		hitRect.right -= padding;
		hitRect.bottom -= padding;
		hitRect.top += padding;
		return hitted;
	}

	/**
	 * Tests only the item at snapshot index 0 and writes its pixel into pt when the tap hits it.
	 */
	@Override
	public boolean a(int x, int y, Point pt, ak mapView) {
		boolean flag = false;
		if (g.a() > 0) {
			Point pNew = new Point();
			aq item2 = g.a(0);
			mapView.getProjection().a(item2.a(), pNew);
			if (a(item2, item2.d != null ? item2.d : d, x - pNew.x, y - pNew.y)) {
				flag = true;
				pt.x = pNew.x;
				pt.y = pNew.y;
			}
		}
		return flag;
	}


	/**
	 * Returns false before e() has built a snapshot.
	 */
	@Override
	public boolean a(d p, ak mapView) {
		if (g != null) {
			d geoPt = p;
			if (g.a(geoPt, mapView)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Focuses item i unless it is already focused, and returns false; subclasses can override this
	 * to report the tap as handled.
	 */
	protected boolean e(int i) {
		if (i != j) {
			Item item = d(i);
			a(item);
		}
		return false;
	}

	public void a(e.a_2 listener) {
		h = listener;
	}

	/**
	 * Focusing the item already focused does nothing and sends no callback.
	 */
	public void a(Item item) {
		if (item == null || j != g.a(item)) {
			// The listener runs before j is cleared, so f() still returns the old item during the
			// callback.
			if (item == null && j != -1) {
				if (h != null) {
					h.a(this, item);
				}
				j = -1;
			} else {
				// An item not in the snapshot sets j to -1 without notifying the listener.
				j = g.a(item);
				if (j != -1) {
					c(j);
					if (h != null) {
						h.a(this, item);
					}
				}
			}
		}
	}

	protected void c(int i)
	{ this.i = i; }


	/**
	 * When false, the focused item is skipped by the final draw pass as well as the main loop.
	 */
	public void b(boolean showFocused) {
		this.c = showFocused;
	}

	protected int b(int i) {
		return g.b(i);
	}

	/**
	 * Must be called after the items change; it rebuilds the snapshot and clears both focus
	 * indexes without notifying the listener.
	 */
	protected final void e() {
		g = new b_2();
		i = -1;
		j = -1;
	}

	/**
	 * This and the two motion handlers below return false, leaving the event unconsumed.
	 */
	@Override
	public boolean a(int keyCode, KeyEvent keyEvent, ak mapView) {
                return false;
	}

	@Override
	public boolean a(MotionEvent motionevent, ak mapview) {
		return false;
	}

	@Override
	public boolean b(MotionEvent motionEvent, ak mapView) {
		return false;
	}
}
