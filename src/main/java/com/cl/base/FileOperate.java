/*
 * Static helpers that move whole files as byte arrays or strings between the game and four places:
 * the external storage root, the app's private files, raw resources and the asset folder. Every
 * method catches IOException, prints and logs it, and reports failure as false or a null array.
 * Callers therefore need to check for null or false before using the result.
 */
package com.cl.base;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileOperate{
	//--------------------------------------------外置内存卡Tcard存储----------------------------------------//
	public static boolean TCardWriteFile(String relaPath,String fileName,String content)
	{
		boolean fileoperate=false;
		try{
			// The path is built by joining strings, so relaPath needs a leading separator: "/save"
			// gives the root followed by "/save", while "save" is glued onto the root's last name.
			// createNewFile does not make missing parent folders.
			File file=new File(Environment.getExternalStorageDirectory()+relaPath,fileName);
			if(!file.exists())			//判断文件是否存在
			{
				file.createNewFile();
			}
			// Opening the stream truncates an existing file, so the write replaces the whole
			// content rather than appending.
			FileOutputStream fouts=new FileOutputStream(file);
			try{
				// The string is encoded with the platform default charset, so the matching read
				// has to decode with the same charset.
				fouts.write(content.getBytes());
			}finally{
				fouts.close();
			}
			fileoperate=true;
		}catch(IOException e)
		{
			e.printStackTrace();
			Log.w("debug", "Error Tcard write",e);
		}
		return fileoperate;
	}
	public static byte[] TCardreadFile(String relaPath,String fileName)
	{
		// Stays null when the file is missing or any read fails.
		byte[] bs=null;
		ByteArrayOutputStream bouts=new ByteArrayOutputStream(); 	
		try{
			File file=new File(Environment.getExternalStorageDirectory()+relaPath,fileName);
			byte[] buf=new byte[1024];
			int len=0;
			FileInputStream fins=new FileInputStream(file);
			try{
				// Copies in 1024-byte chunks until read reports end of stream with -1.
				while((len=fins.read(buf))!=-1)
				{
					bouts.write(buf, 0, len);
				}
				bs=bouts.toByteArray();
			}finally{
				fins.close();
			}
			bouts.close();
		}catch(IOException e)
		{
			e.printStackTrace();
			Log.w("debug", "Error Tcard read",e);
		}
		return bs;
	}
	/**
	 * The file is looked up directly under the storage root with no relative folder. True means
	 * the file existed when it was checked.
	 */
	public static boolean TcarddeleteFile(String fileName)
	{
		boolean DELETEfileoperate=false;
		File file = new File(Environment.getExternalStorageDirectory(), fileName);
	    if(file.exists())
	    {
	        File dirFile = new File(Environment.getExternalStorageDirectory(), fileName);
	        dirFile.delete();
	        DELETEfileoperate=true;
	    }
	    else
	    {
	    	Log.i("debug", "error Tcard delete ");
	    }
		return DELETEfileoperate;
	}
	
	//--------------------------------------------应用程序的内部存取Data/data/包名/files/----------------------------------------//
	public static boolean AppWriteFile(String fileName,String content,int appMode,Context context)
	{
		boolean fileoperate=false;
		try{
			// appMode goes straight to openFileOutput. For example, Context.MODE_PRIVATE replaces
			// the file and Context.MODE_APPEND adds to its end.
			FileOutputStream fouts=context.openFileOutput(fileName, appMode);		//返回一个输出流对象，使用指定的模式
			try{
				fouts.write(content.getBytes());
			}finally{
				fouts.close();
			}
			fileoperate=true;
		}catch(IOException e)
		{
			e.printStackTrace();
			Log.w("debug", "Error app write",e);
		}
		return fileoperate;
	}
	public static byte[] AppReadFile(String fileName,Context context)
	{
		byte[] bs=null;
		try{
			FileInputStream fins=context.openFileInput(fileName);				//返回输入流对象
			// The array is sized from available() and filled by a single read call.
			bs=new byte[fins.available()];										//读取字节数
			fins.read(bs);
			fins.close();
		}catch(IOException e)
		{
			e.printStackTrace();
			Log.w("debug", "Error app read",e);
		}
		return bs;
	}
	//-----------------------------------------drawable存取数据-------------------------------------//
	public static byte[] DrawablereadFile(int ResourceID,int appMode,Context context)
	{
		byte[] bs=null;
		try{
			InputStream fins=context.getResources().openRawResource(ResourceID);
			bs=new byte[fins.available()];
			fins.read(bs);
			fins.close();
		}catch(IOException e)
		{
			e.printStackTrace();
			Log.w("debug", "Error Drawable read",e);
		}
		return bs;
	}
	//-----------------------------------------xml存取数据-------------------------------------//
	public static boolean XMlreadFile()
	{
		return true;
	}
	//-----------------------------------------asset存取数据-------------------------------------//
	public static byte[] AssetreadFile(String fileName,Context context)
	{
		byte[] bs=null;
		try{
			InputStream is=context.getAssets().open(fileName);
			bs=new byte[is.available()];
			is.read(bs);
			is.close();
		}catch(IOException e)
		{
			e.printStackTrace();
			Log.w("debug", "Error assert read",e);
		}
		return bs;
	}
	public static String[] getAssetFileList(Context context)
	{
		// This one-element default is returned when listing throws. list("") names the entries at
		// the asset root.
		String[] s = {""};
		try {
			s = context.getAssets().list("");
		} 
		catch (IOException e) 
		{
		    e.printStackTrace();
		}
		return s;
	}
	}
