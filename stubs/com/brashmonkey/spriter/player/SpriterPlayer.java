// Small stand-in for the old Spriter runtime, written from this project's callers, with the called members only.
package com.brashmonkey.spriter.player;

import com.discobeard.spriter.dom.Animation;
import com.discobeard.spriter.dom.Entity;
import com.discobeard.spriter.dom.Key;
import com.discobeard.spriter.dom.Timeline;
import com.drariVan.SpriterDrawer;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the animations of one entity: objects only (no bone hierarchy), no transitions between animations.
 * Units: time in ms; frame speed = animation time advanced per update(), in 0.4 ms (2500 a second), so that
 * XObject's FPS_RATE * 50 / NowFps (FPS_RATE 50 ms: 2500 / NowFps) plays in real time at any frame rate.
 */
public class SpriterPlayer {
	/** One posed object, in screen pixels (y up). */
	private static class Pose {
		int folder, file;
		float x, y, angle, scaleX, scaleY, pivotX, pivotY;
	}

	private final Entity entity;
	private final SpriterDrawer drawer;
	private final List<Pose> poses = new ArrayList<Pose>();
	private int poseCount;
	private int animIndex, currentKey, frameSpeed = 2500 / 60, flip = 1;
	private float time;
	private boolean started, playOver;
	private float scaleX = 1, scaleY = 1, angle;

	public SpriterPlayer(Entity entity, SpriterDrawer drawer) {
		this.entity = entity;
		this.drawer = drawer;
	}

	/** Starts animation idx from its first frame; the transition arguments are ignored. */
	public void setAnimatioIndex(int idx, int transitionSpeed, int transitionSteps) {
		animIndex = idx;
		time = 0;
		currentKey = 0;
		started = false;
		playOver = false;
	}

	public int getAnimationIndex() {
		return animIndex;
	}

	public void clearPlayFlag() {
		playOver = false;
	}

	/** An index with no animation plays nothing and counts as over, so callers waiting for its end go on. */
	public boolean isplayover() {
		return playOver || animation() == null;
	}

	/** Index of the mainline key shown. */
	public int getcurrentKey() {
		return currentKey;
	}

	public void setScale(float sx, float sy) {
		scaleX = sx;
		scaleY = sy;
	}

	/** Turns the whole animation, degrees counter-clockwise. */
	public void setAngle(float a) {
		angle = a;
	}

	/** 1 as drawn, -1 mirrored. */
	public void flipX(int dir) {
		flip = dir < 0 ? -1 : 1;
	}

	public void flipX() {
		flip = -flip;
	}

	public int getFlipX() {
		return flip;
	}

	public int getFrameSpeed() {
		return frameSpeed;
	}

	public void setFrameSpeed(int speed) {
		frameSpeed = speed;
	}

	private Animation animation() {
		List<Animation> list = entity.animation;
		return animIndex >= 0 && animIndex < list.size() ? list.get(animIndex) : null;
	}

	/** Advances the time (not on the first call after setAnimatioIndex) and poses the objects at (x, y), screen pixels, y up. */
	public void update(float x, float y) {
		poseCount = 0;
		Animation anim = animation();
		if (anim == null)
			return;
		if (started)
			time += frameSpeed / 2.5f;
		started = true;
		if (time >= anim.length) {
			playOver = true;
			time = anim.looping && anim.length > 0 ? time % anim.length : anim.length;
		}
		List<Animation.MainlineKey> main = anim.mainline;
		currentKey = 0;
		while (currentKey + 1 < main.size() && main.get(currentKey + 1).time <= time)
			currentKey++;
		if (main.isEmpty())
			return;
		float cos = (float) Math.cos(Math.toRadians(angle)), sin = (float) Math.sin(Math.toRadians(angle));
		for (Animation.ObjectRef ref : main.get(currentKey).objectRef) {
			Timeline tl = anim.timeline.get(ref.timeline);
			if (tl.key.isEmpty())
				continue;
			int i = Math.min(ref.key, tl.key.size() - 1);
			while (i + 1 < tl.key.size() && tl.key.get(i + 1).time <= time)
				i++;
			Key a = tl.key.get(i), b = a;
			int endTime = a.time;
			if (i + 1 < tl.key.size()) {
				b = tl.key.get(i + 1);
				endTime = b.time;
			} else if (anim.looping) {
				b = tl.key.get(0);
				endTime = anim.length;
			}
			float f = endTime > a.time ? (time - a.time) / (endTime - a.time) : 0;
			float bAngle = b.angle;
			if (a.spin > 0 && bAngle < a.angle)
				bAngle += 360;
			else if (a.spin < 0 && bAngle > a.angle)
				bAngle -= 360;
			else if (a.spin == 0)
				bAngle = a.angle;
			float ox = lerp(a.x, b.x, f) * flip * scaleX, oy = lerp(a.y, b.y, f) * scaleY;
			Pose p = pose();
			p.folder = a.folder;
			p.file = a.file;
			p.x = x + ox * cos - oy * sin;
			p.y = y + ox * sin + oy * cos;
			p.angle = ((flip * lerp(a.angle, bAngle, f) + angle) % 360 + 360) % 360;
			p.scaleX = lerp(a.scaleX, b.scaleX, f) * scaleX * flip;
			p.scaleY = lerp(a.scaleY, b.scaleY, f) * scaleY;
			p.pivotX = a.pivotX;
			p.pivotY = a.pivotY;
		}
	}

	private static float lerp(float a, float b, float f) {
		return a + (b - a) * f;
	}

	private Pose pose() {
		if (poseCount == poses.size())
			poses.add(new Pose());
		return poses.get(poseCount++);
	}

	/** Hands the objects posed by the last update() to the drawer, back to front. */
	public void draw() {
		for (int i = 0; i < poseCount; i++) {
			Pose p = poses.get(i);
			drawer.draw(p.folder, p.file, p.x, p.y, p.angle, p.scaleX, p.scaleY, p.pivotX, p.pivotY);
		}
	}

	/** Nothing is shared between players, so there is nothing to free; kept for MySpriterPlayer.dispose. */
	public static void onDestroy() {
	}
}
