/*
 * Parses a Spriter .scml file with libGDX's XmlReader into SpriterData: first the folders of image
 * files with their sizes and default pivots, then the entities, whose animations hold mainline
 * keys of z-sorted object references and timelines of object keys. getSpriter hands the parsed
 * data, the loader and the .scml's parent folder to a Spriter, while read can be used alone for
 * the data. XML read failures reach the caller as IOException.
 */
package com.drariVan;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.brashmonkey.spriter.Spriter;
import com.discobeard.spriter.dom.Animation;
import com.discobeard.spriter.dom.Entity;
import com.discobeard.spriter.dom.Key;
import com.discobeard.spriter.dom.SpriterData;
import com.discobeard.spriter.dom.Timeline;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;

/** Reads a Spriter .scml (objects only, no bones) into a Spriter whose images lie next to the .scml. */
public class GdxSpriter {

	/**
	 * @param scmlPath asset path, e.g. "spriter/bone.scml"; needs libGDX started (Gdx.files), ctx is not used
	 */
	public static Spriter getSpriter(Context ctx, String scmlPath, SpriterLoader loader) throws IOException {
		// Gdx.files stays null until a libGDX backend has started, so this check reports the path
		// instead of failing on a null dereference.
		if (Gdx.files == null)
			throw new IOException("libGDX is not started, cannot read " + scmlPath);
		return getSpriter(Gdx.files.internal(scmlPath), loader);
	}

	public static Spriter getSpriter(FileHandle scml, SpriterLoader loader) throws IOException {
		return new Spriter(read(scml), loader, scml.parent());
	}

	public static SpriterData read(FileHandle scml) throws IOException {
		Element root;
		try {
			root = new XmlReader().parse(scml);
		} catch (RuntimeException e) {// missing file or bad XML
			// The runtime exception becomes the cause, so callers deal with a single checked type
			// and still see the parser's message.
			throw new IOException("cannot read " + scml.path() + ": " + e.getMessage(), e);
		}
		SpriterData data = new SpriterData();
		// Folders must be read before entities, because animation() looks files up through
		// data.getFile to fill in default pivots.
		for (Element f : root.getChildrenByName("folder")) {
			SpriterData.Folder folder = new SpriterData.Folder();
			folder.id = f.getIntAttribute("id", 0);
			for (Element e : f.getChildrenByName("file")) {
				SpriterData.File file = new SpriterData.File();
				file.id = e.getIntAttribute("id", 0);
				file.name = e.getAttribute("name");
				file.width = e.getIntAttribute("width", 0);
				file.height = e.getIntAttribute("height", 0);
				file.pivotX = e.getFloatAttribute("pivot_x", 0);
				// With no pivot given, a file pivots at (0, 1), its top left in SpriterDrawer's
				// fractions where (0, 0) is bottom left.
				file.pivotY = e.getFloatAttribute("pivot_y", 1);
				folder.file.add(file);
			}
			data.folder.add(folder);
		}
		for (Element en : root.getChildrenByName("entity")) {
			Entity entity = new Entity();
			entity.id = en.getIntAttribute("id", 0);
			entity.name = en.getAttribute("name", "");
			for (Element an : en.getChildrenByName("animation"))
				entity.animation.add(animation(an, data));
			data.entity.add(entity);
		}
		return data;
	}

	private static Animation animation(Element an, SpriterData data) {
		Animation anim = new Animation();
		anim.id = an.getIntAttribute("id", 0);
		anim.name = an.getAttribute("name", "");
		anim.length = an.getIntAttribute("length", 0);
		// Only the exact text "false" turns looping off; a missing attribute or any other text,
		// such as "False", means looping.
		anim.looping = !"false".equals(an.getAttribute("looping", "true"));
		Element mainline = an.getChildByName("mainline");
		// An animation without a mainline gets no mainline keys instead of failing.
		Array<Element> keys = mainline != null ? mainline.getChildrenByName("key") : new Array<Element>();
		for (Element k : keys) {
			Animation.MainlineKey key = new Animation.MainlineKey();
			key.id = k.getIntAttribute("id", 0);
			key.time = k.getIntAttribute("time", 0);
			for (Element r : k.getChildrenByName("object_ref")) {
				Animation.ObjectRef ref = new Animation.ObjectRef();
				// The timeline attribute has no default, so a missing one stops the parse with a
				// libGDX runtime exception rather than an IOException.
				ref.timeline = r.getIntAttribute("timeline");
				ref.key = r.getIntAttribute("key", 0);
				ref.zIndex = r.getIntAttribute("z_index", 0);
				key.objectRef.add(ref);
			}
			// Sorts the references by ascending z_index, back to front; the sort is stable, so
			// equal z_index values keep their file order.
			Collections.sort(key.objectRef, new Comparator<Animation.ObjectRef>() {
				public int compare(Animation.ObjectRef a, Animation.ObjectRef b) {
					return a.zIndex - b.zIndex;
				}
			});
			anim.mainline.add(key);
		}
		for (Element t : an.getChildrenByName("timeline")) {
			Timeline tl = new Timeline();
			tl.id = t.getIntAttribute("id", 0);
			tl.name = t.getAttribute("name", "");
			for (Element k : t.getChildrenByName("key")) {
				Element o = k.getChildByName("object");
				if (o == null)// bone keys are not played
					continue;
				Key key = new Key();
				key.id = k.getIntAttribute("id", 0);
				key.time = k.getIntAttribute("time", 0);
				key.spin = k.getIntAttribute("spin", 1);
				key.folder = o.getIntAttribute("folder", 0);
				key.file = o.getIntAttribute("file", 0);
				key.x = o.getFloatAttribute("x", 0);
				key.y = o.getFloatAttribute("y", 0);
				key.angle = o.getFloatAttribute("angle", 0);
				key.scaleX = o.getFloatAttribute("scale_x", 1);
				key.scaleY = o.getFloatAttribute("scale_y", 1);
				SpriterData.File file = data.getFile(key.folder, key.file);
				// The object's own pivot wins over its file's; for example, a file with pivot_y
				// 0.5 and an object without pivot_y gives 0.5. An unknown folder or file falls
				// back to (0, 1).
				key.pivotX = o.getFloatAttribute("pivot_x", file != null ? file.pivotX : 0);
				key.pivotY = o.getFloatAttribute("pivot_y", file != null ? file.pivotY : 1);
				tl.key.add(key);
			}
			anim.timeline.add(tl);
		}
		return anim;
	}
}
