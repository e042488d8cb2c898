/*
 * Saves one block of game state as a binary file in app-private storage and loads it back into the
 * static fields of CGame and XHero. saveToRMS opens the named file and passes a DataOutputStream
 * to writeRecord. readFromRMS opens the same file and passes a DataInputStream to readRecord. The
 * two methods must handle the same fields, with the same types, in the same order, because the
 * format has no tags or lengths. Only the name "RMS_GAMEgg" writes or reads any fields, so saving
 * under another name leaves an empty file. haveRecord and DelRecord look for the file both in a
 * package-named folder on external storage and in app-private storage.
 */
package game.rms;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import com.Garbeno.GhostGun.en.MainActivity;

import game.CGame;
import game.Tools;
import game.XObj.XHero;
import game.config.dConfig;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Record
{
	public static final String DB_NAME_GAME = "CLGAMETRAPYOU";
	public static final String DB_NAME_CONFIG = "GLORYWARIII_CONFIG";
	public static final String DB_NAME_GAME_CLEAR = "GLORYWARIII_CLEAR_GAME";
	public static final String DB_NAME_JOIN_SAVE = "GLORYWARIII_JOIN";
	public static final byte NUM_RMS_RECORD = 2; // Max 2 record
	/**
	 * Slot ids start at 1: getRMSBytes indexes RMSShowData with record_id - 1, so id 1 maps to row
	 * 0 and id 2 maps to row 1.
	 */
	public static final byte RECORD_ID_0 = 1;
	public static final byte RECORD_ID_1 = 2;
	
	/**
	 * Returns the bytes collected in bao for any of the four known database names, and null for
	 * any other name. For DB_NAME_GAME it also copies the first 16 bytes into the slot's
	 * RMSShowData row. That copy throws if fewer than 16 bytes were written or if record_id is
	 * outside 1..2.
	 */
	private static byte[] getRMSBytes(String db, int record_id, ByteArrayOutputStream bao, DataOutputStream dos) throws Exception{
		byte[] data = null;
		
		if(db.equals(DB_NAME_GAME)){
				System.out.println("-------write DB_NAME_GAME--------");
	            data = bao.toByteArray();
	            System.arraycopy(data, 0, RMSShowData[record_id - 1], 0, RMSShowData[record_id - 1].length);
			
		}else if(db.equals(DB_NAME_CONFIG)){
			data = bao.toByteArray();
		}else if(db.equals(DB_NAME_GAME_CLEAR)){
			data = bao.toByteArray();
		}else if(db.equals(DB_NAME_JOIN_SAVE)){
			data = bao.toByteArray();
		}
		
		return data;
	}
	/**
	 * Unless external storage reports "removed", the package-named folder there is checked (and
	 * created if absent), then app-private storage, where saveToRMS writes. Otherwise only
	 * app-private storage is checked. Any exception returns false.
	 */
	public static boolean haveRecord(String db){
		 boolean flagHave=true;
		try {
			if (Environment.getExternalStorageState() != null
					&& !Environment.getExternalStorageState().equals(
							"removed")) {
				File fileDir = Environment.getExternalStorageDirectory();
				File fileSP = new File(fileDir.getPath() + "/"
						+ MainActivity.instance.info.packageName);
				if (!fileSP.exists()) {
					// Even a plain existence check creates the external folder when it is missing.
					fileSP.mkdir();
				}
				File file = new File(fileSP.getPath(), db);
				// existsOnAppSpace opens db by name in app-private storage, so this test passes
				// when the file is in either location.
				if (file.exists() || existsOnAppSpace(CGame.context, file, db)) {
					return flagHave;
				}
			} else {
				File file = MainActivity.instance.getFileStreamPath(db);
				if (!existsOnAppSpace(CGame.context, file, db)) {
					flagHave = false;
				}
				return flagHave;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached when external storage is available but neither location has the file, or after
		// any exception.
		return false;

	}
	static void RemoveData(){
			
	}
	/**
	 * Uses the same location rule as haveRecord and deletes the file from both places; returns true
	 * only when a file was found.
	 */
	public static boolean DelRecord(String db){
		try {
			if (Environment.getExternalStorageState() != null
					&& !Environment.getExternalStorageState().equals(
							"removed")) {
				File fileDir = Environment.getExternalStorageDirectory();
				File fileSP = new File(fileDir.getPath() + "/"
						+ MainActivity.instance.info.packageName);
				if (!fileSP.exists()) {
					fileSP.mkdir();
				}
				File file = new File(fileSP.getPath(), db);
				if (file.exists() || existsOnAppSpace(CGame.context, file, db)) {
					// File.delete and Context.deleteFile return false for an absent file without
					// throwing, so deleting from both places works even when only one copy exists.
					file.delete();
					CGame.context.deleteFile(db);
					RemoveData();
					return true;
				}
			} else {
				File file = MainActivity.instance.getFileStreamPath(db);
				if (existsOnAppSpace(CGame.context, file, db)) {
					CGame.context.deleteFile(db);
					RemoveData();
					return true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Not-found and exception paths also reach this call, so RemoveData runs on every call to
		// DelRecord.
		RemoveData();
		return false;
		
	}

	/**
	 * Checks existence by opening fileName in the context's private file area and closing it at
	 * once. A missing file throws FileNotFoundException, which is caught and printed, and the
	 * method returns false.
	 */
	public static boolean existsOnAppSpace(Context context, File file,
			String fileName) {
		FileInputStream fis = null;
		try {
			fis = context.openFileInput(fileName);

			if (fis != null) {
				fis.close();
				return true;
			}

		} catch (Exception e) {

			e.printStackTrace();

		}
		return false;
	}

	/**
	 * Holds two rows of 16 bytes, one per save slot, which getRMSBytes fills with the first bytes
	 * of the serialized game data. The row count comes from RECORD_ID_1, which is 2.
	 */
	public static byte[][] RMSShowData=new byte[RECORD_ID_1][16];
	/**
	 * Holds one flag per slot, sized the same way as RMSShowData.
	 */
	public static boolean[] hasRecord=new boolean[RECORD_ID_1];

	/**
	 * Writes each field in a fixed order that readRecord mirrors exactly. Adding, removing or
	 * reordering a field here without the same change in readRecord shifts every later value on
	 * load. Array layout on the stream is whatever the Tools save helpers produce, so their read
	 * counterparts must match.
	 */
	private static void writeRecord(String db, DataOutputStream dos) throws Exception{
		if(db.equals("RMS_GAMEgg")){
			dos.writeShort(CGame.HpbottleNum);
			Tools.saveArrayShort1(CGame.systemVariates, dos);//	RecordproBase
			// Slot 10 is set to 2 only after the array has been written, so the saved copy keeps
			// its previous value while the running game sees 2.
			CGame.systemVariates[10]=2;
			Tools.saveArrayShort1(CGame.systemTasks, dos);//	RecordproBase
			Tools.saveArrayShort1(CGame.systemTasksActorIDs, dos);//	RecordproBase
			Tools.saveArrayInt1(CGame.GameLock, dos);
			Tools.saveArrayShort1(CGame.weaponstate, dos);
			Tools.saveArrayShort1(XHero.weaponInpacket, dos);
			dos.writeInt(XHero.weaponKind);
			dos.writeInt(XHero.weaponKindEx);
			dos.writeInt(CGame.DemoWeaponex);
			// Clamps the value to 0 before writing so a negative number never reaches the file;
			// readRecord clamps again on load.
			if(CGame.addLife<0) CGame.addLife=0;
			dos.writeShort(CGame.addLife);
			Tools.saveArrayShort1(CGame.Lineage, dos);
			dos.writeInt(XHero.money);
			Tools.saveArrayBoolean1(CGame.drawcontrolorNot, dos);
			dos.writeBoolean(CGame.UnLockSkill);
			// 槽武器
			Tools.saveArrayBoolean1(CGame.useGiftWeapon, dos);
			dos.writeBoolean(CGame.buyGift);
			dos.writeShort(CGame.Skill1Num);
			dos.writeShort(CGame.Skill2Num);
			dos.writeShort(CGame.TurnNum);
		}
	}

	/**
	 * Reads the fields back in writeRecord's order and assigns the arrays returned by the Tools
	 * readers straight to the static fields.
	 */
	private static void readRecord(String db, DataInputStream dis) throws Exception{
		if (db.equals("RMS_GAMEgg")) {
			CGame.HpbottleNum=dis.readShort();
			CGame.systemVariates = Tools.readArrayShort1(dis);// RecordproBase
			CGame.systemTasks = Tools.readArrayShort1(dis);// RecordproBase
			CGame.systemTasksActorIDs = Tools.readArrayShort1(dis);// RecordproBase
			CGame.GameLock = Tools.readArrayInt1(dis);// 游戏剧情锁
			CGame.weaponstate = Tools.readArrayShort1(dis);
			XHero.weaponInpacket = Tools.readArrayShort1(dis);
			XHero.weaponKind = dis.readInt();
			XHero.weaponKindEx = dis.readInt();
			CGame.DemoWeaponex = dis.readInt();
			CGame.addLife = dis.readShort();
			if (CGame.addLife < 0)
				CGame.addLife = 0;
			CGame.Lineage = Tools.readArrayShort1(dis);
			
			XHero.money = dis.readInt();

			// Must come after Lineage is read, because Lineage[2] selects the hero property. The
			// value is heroproperty[Lineage[2]] * 1000 / FPS_RATE with integer division, cast to
			// short. For example, 3 and 50 give 3000 / 50 = 60.
			CGame.TurnTime = (short) ((CGame.heroproperty[CGame.Lineage[2]] * 1000) / dConfig.FPS_RATE);
			CGame.drawcontrolorNot = Tools.readArrayBoolean1(dis);
			CGame.UnLockSkill=dis.readBoolean();
			// 槽武器
			CGame.useGiftWeapon = Tools.readArrayBoolean1(dis);
			CGame.buyGift=dis.readBoolean();		
			CGame.Skill1Num=dis.readShort();	
			CGame.Skill2Num=dis.readShort();	
			CGame.TurnNum=dis.readShort();	
			// Uses the in-memory curLevelID, not a value from the file. At 0 or below, every entry
			// of drawcontrolorNot except index 0 is cleared, and index 0 keeps its loaded value.
			// On any positive level, all entries become true, so none of the loaded values
			// survive.
			if(CGame.curLevelID<=0){
				for(int i=1;i<CGame.drawcontrolorNot.length;i++){
					CGame.drawcontrolorNot[i]=false;
				}
				return;
			}else{
				for(int i=0;i<CGame.drawcontrolorNot.length;i++){
					CGame.drawcontrolorNot[i]=true;
				}
			}
			

		}
	}

	/**
	 * Writes to app-private storage with MODE_PRIVATE, which replaces any earlier content.
	 * writeRecord's exceptions are caught inside, so a write that stops partway still sets success
	 * and returns true with a shortened file. Only failures while opening or closing return false.
	 * record_id does not change the file location.
	 */
	public static boolean saveToRMS(String db,int record_id)
	{
		FileOutputStream output=null;
		boolean success = false;
		DataOutputStream dos = null;
		try {
            output = MainActivity.instance.openFileOutput(db,Context.MODE_PRIVATE);
            dos = new DataOutputStream(output);
				try {
		            writeRecord(db, dos);
				} catch (Exception e) {
					e.printStackTrace();
				}

			if(output != null)
			{
				output.close();
				output = null;
			}
			if(dos != null)
			{
				dos.close();
				dos = null;
			}
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return success;
	}

	private static boolean saveRMSBytes(String db, int record_id, byte[] data)
	{
		return true;
	}
	/**
	 * Returns true only when the file exists in app-private storage and readRecord finishes
	 * without throwing. When the file is absent it returns false, and for "RMS_GAMEgg" it first
	 * grants 200 money, so each call made before the first save adds another 200.
	 */
	public static boolean readFromRMS(String db,int record_id)
	{
		DataInputStream dis = null;
		FileInputStream is=null;
		boolean success = true;
	 if (Environment.getExternalStorageState() != null
				&& !Environment.getExternalStorageState().equals("removed")) {
		}
		try {
			if(MainActivity.instance.getFileStreamPath(db).exists()){
				is = MainActivity.instance.openFileInput(db);
				dis = new DataInputStream(is);
				String android_id = Record.getAndroidId(CGame.context);
				readRecord(db, dis);
				if(dis!=null){
					dis.close();
					dis=null;
				}
				
				if(is!=null){
					is.close();
					is=null;
				}
				
				// 设置返回值
				return true;
			}else{
				// 还没有进游戏，给200块钱买药、买地雷
				if(db.equals("RMS_GAMEgg")){
					XHero.addMoney(200);
				}
				success=false;
			}
		} catch (Exception e) {
			// A read that throws partway leaves the fields readRecord already assigned with their
			// new values and the rest unchanged.
			e.printStackTrace();
			success = false;
			try { if (is != null) is.close(); } catch (Exception e1) { }
		}
		return (success);
	}
	private static byte[] readRMSBytes(String db, int record_id)
	{
		
		return null;
	}

	

	/**
	 * Returns the device's ANDROID_ID from secure settings. It returns an empty string when
	 * context is null or the setting is absent, because the while loop returns on its first pass
	 * and so acts as an if.
	 */
	public static String getAndroidId(Context context)
	{
		String androidId = null;
		if (context != null)
			androidId = Settings.Secure.getString(
					context.getContentResolver(), "android_id");
		while (androidId == null) {
			return "";
		}
		return androidId;
		
	}
}
