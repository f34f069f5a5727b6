/*
 * Holds the ball's centre and vertical speed, moving it one step per frame between the screen
 * bottom and the top quarter.
 */
package com.valtavik.basketball;

import android.graphics.Bitmap;

public class ball {	
	Bitmap img;
	int Width, Height;
	int bw, bh;
	float bx, by;
	float x1, y1;
	float sy = 2.0f;
	
	public ball(Bitmap img, int width, int height) {
		this.img = img;
		this.Width = width;
		this.Height = height;
		this.bw = img.getWidth()/2;
		this.bh = img.getHeight()/2;		
		
		this.bx = Width/2;
		this.by = Height - bh;
	}
	
	void move() {
		
		by += sy;
		// Reversing here turns a throw into a fall, and at the bottom the ball stays pinned while
		// sy is positive.
		if(by <= Height/4) sy = -sy;		
		if(by >= Height-bh) 
		{
			by = Height-bh;
		}
	}
}
