/*
 * Loads per-name ad chances from an XML file of adfile elements into a map, then decides each
 * getad request by a random roll against the stored number for that name.
 */
package com.cl.ad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import game.Tools;

import java.io.IOException;
import java.util.HashMap;

public class adconfig {
	private HashMap<String, Integer> map=new HashMap<String, Integer>();
	public adconfig(String filename) {
		initad(Gdx.files.internal(filename));
	}
	private void initad(FileHandle filename){
		XmlReader reader=new XmlReader();
		XmlReader.Element root;
		try {
			root=reader.parse(filename);
			Array<XmlReader.Element> adfiles = root.getChildrenByName("adfile");
			for (int i = 0; i < adfiles.size; i++) {
				XmlReader.Element adfile = adfiles.get(i);
				String name=adfile.getAttribute("name", "");
				int value=adfile.getInt("values");
				map.put(name, value);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
public boolean getad(String name){
	int values=0;
	// An unknown name leaves values at 0, which makes the result false.
	if (map.get(name)!=null) {
		values=map.get(name);
	}
	int val=Tools.random(0, 100);
	// With a stored value of 30, a roll of 30 or less returns true, while a value of 0 returns
	// false even when the roll is 0.
	if (val<=values&&values!=0) {
		return true;
	}
	return false;
}

}
