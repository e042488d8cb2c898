/*
 * Plays background tracks through one Android MediaPlayer each, and short effects through a single
 * SoundPool. The load methods fill an array or map indexed by each file's position in the list
 * passed in, and every play, pause or stop call uses that same position. A load method has to run
 * before the matching play calls, because the player array and the pool start out null. Effects
 * only sound while CGame.m_isEffectOn is set.
 */
package com.cl.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import game.CGame;

import java.io.IOException;
import java.util.HashMap;

public class GameMusicPlayer
{
	public final static byte ID_attack1=0;//攻击
	public final static byte ID_attack2=1;//攻击
	public final static byte ID_attack3=2;//攻击
	public final static byte ID_attack4=3;//攻击
	public final static byte ID_attack5=4;//攻击
	public final static byte ID_hurt=5;//受伤
	public final static byte ID_chuck=6;//撞击音效
	
	private MediaPlayer[] BackGroudMusic;
	private SoundPool effectMusic;
    /**
     * Keys are list positions and values are the sound IDs that SoundPool.load returned.
     */
    private HashMap<Integer,Integer> soundPoolMap = new HashMap<Integer,Integer>();
    // Keys are list positions and values are the stream IDs that play returned last.
    private HashMap<Integer,Integer> streamMap = new HashMap<Integer,Integer>();
	private AudioManager audioManager;
	
    
	public GameMusicPlayer(Activity activity)
	{
		/*
		这段代码的作用是获得系统声音的服务，控制音量之类的。
		参数AUDIO_SERVICE表示系统声音的服务，
		setVolumeControlStream把音量键和STREAM_MUSIC相关联，
		这样就在游戏中就可以改变音乐的音量了，否则就只会改变系统的媒体音量了。
		注意：参数STREAM_MUSIC是系统音乐的名字，不能随便填的
		*/
		audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC) ;
	}
	
	/**
	 * MediaPlayer.create hands back an already prepared player, so playBgMusic can start it at
	 * once. Every track loaded here loops.
	 */
	public void LoadBackGround(int[] id , Context context )
	{
		int num = id.length ;
		BackGroudMusic = new MediaPlayer[num] ;
		
		for( int i = 0 ; i < num ; i++ )
		{
			BackGroudMusic[i] = MediaPlayer.create(context, id[i]) ;
			BackGroudMusic[i].setLooping(true);
		}
	}


	public void LoadBackGroundAssert(String[] pathFileName , Context context ,boolean[] isLooping)
	{
		int num = pathFileName.length ;
		// The players of an earlier load are released before the array that holds them is replaced.
		for (int i = 0; BackGroudMusic != null && i < BackGroudMusic.length; i++)
			if (BackGroudMusic[i] != null) BackGroudMusic[i].release();
		BackGroudMusic = new MediaPlayer[num] ;
		for( int i = 0 ; i < num ; i++ )
		{
			try
			{
				// A track that fails to open or prepare leaves its slot null, and the remaining
				// tracks still load.
				AssetFileDescriptor afd = context.getResources().getAssets().openFd(pathFileName[i]);
				BackGroudMusic[i] = new MediaPlayer();
				BackGroudMusic[i].setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				BackGroudMusic[i].prepare();
				BackGroudMusic[i].setLooping(isLooping[i]);
			} catch (IllegalStateException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public void LoadEffectMusic(int[] id , Context context )
	{
		int num = id.length ;
        // The pool can play as many streams at once as there are resource IDs. Each sound is
        // loaded with priority 1.
        effectMusic = new SoundPool(num, AudioManager.STREAM_MUSIC, 100);
    	for( int i = 0 ; i < num ; i++ )
    	{
    		soundPoolMap.put(i, effectMusic.load(
    				context, id[i], 1));
    	}
	}
	
	public void LoadEffectMusicAssertPath(String[] pathFileName , Context context )
	{
        // Up to 10 streams at once, whatever the list length. A file that fails to open leaves its
        // index unmapped. The pool of an earlier load is released first.
        if (effectMusic != null) effectMusic.release();
        effectMusic = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
    	for( int i = 0 ; i < pathFileName.length ; i++ )
    	{
    		try
			{
				AssetFileDescriptor afd = context.getResources().getAssets().openFd(pathFileName[i]);
				soundPoolMap.put(i, effectMusic.load(afd, 1));
				afd.close();
			} 
			catch (IllegalStateException e)
			{
				e.printStackTrace();
			} 
			catch (IOException e)
			{
				e.printStackTrace();
			}
    	}
	}
	
	public void playEffectMusic(int id)
	{
		if( CGame.m_isEffectOn)
		{
			// Plays at full left and right volume with priority 100, no repeat (loop 0) and normal
			// rate 1. Only the newest stream ID per position is kept, so a pause reaches just the
			// latest playback.
			streamMap.put(id, effectMusic.play( soundPoolMap.get(id), 1, 1, 100, 0, 1));
		}
	}
	public void pauseEffectMusic(int id)
	{
		try 
		{
			// This skips the pause when no pool has been loaded or the position has never been
			// played.
			if (effectMusic!=null && streamMap.get(id)!=null) 
			{
				effectMusic.pause(streamMap.get(id));
			}
		} catch (IllegalStateException e) 
		{
			e.printStackTrace();
		}
	}

	public void playBgMusic(int id)
	{
		try 
		{
			BackGroudMusic[id].start();
		} catch (IllegalStateException e) 
		{
			e.printStackTrace();
		}
	}
	
	public void setBgMusicLoop(int id ,  boolean isLooping)
	{
		try 
		{
			BackGroudMusic[id].setLooping(isLooping);
		} 
		catch (IllegalStateException e) 
		{
			e.printStackTrace();
		}
	
	}
	
	public boolean bgMusicisplay(int id )
	{
		return (BackGroudMusic[ id ].isPlaying() ) ;
	}
	
	/**
	 * A MediaPlayer that has been stopped must be prepared again before it can start, so this
	 * pairs with stopBgMusic. On a player that is still playing, prepare throws
	 * IllegalStateException, which is only printed.
	 */
	public void stopToPlayBgMusic(int id)
	{    
		try 
		{
			BackGroudMusic[id].prepare();
			BackGroudMusic[id].start();
		} 
		catch (IllegalStateException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
	}


	public void pauseBgMusic(int id)
	{
		try 
		{
			if (BackGroudMusic[id]!=null) 
			{
				BackGroudMusic[id].pause();
			}
		} 
		catch (IllegalStateException e) 
		{
			e.printStackTrace();
		}
	}
	
	public void stopBgMusic( int id )
	{
		try
		{
			// This leaves the player in the stopped state, from which playBgMusic's start alone
			// throws. Use stopToPlayBgMusic to restart the track.
			BackGroudMusic[ id ].stop() ;
		}
		catch (IllegalStateException e) 
		{
			e.printStackTrace();
		}
		
	}
	public int getBgMusicCurTime(int musicId)
	{
		// The position is in milliseconds.
		return BackGroudMusic[musicId].getCurrentPosition();
	}

	public MediaPlayer getBackGroudMusic( int id )
	{
		return BackGroudMusic[ id ] ;
	}

}
