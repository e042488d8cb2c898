/*
 * Offers the same load-then-play-by-index calls as GameMusicPlayer, but uses libgdx Music for
 * background tracks and Sound for effects, read as internal files through Gdx.files. Both arrays
 * are indexed by position in the list passed to the matching load method, and that load has to run
 * first.
 */
package com.cl.libgdxjar;

import android.content.Context;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class GameLibgdxMusicPlayer
{

	private Music[] BackGroudMusic;
	private Sound[] effectMusic;


	public GameLibgdxMusicPlayer()
	{
	}
	
	public void LoadBackGroundAssert(String[] pathFileName , Context context ,boolean[] isLooping)
	{
		int num = pathFileName.length ;
		BackGroudMusic = new Music[num] ;
		for( int i = 0 ; i < num ; i++ )
		{
			try
			{
				// Internal files are looked up in the assets. A load that throws
				// IllegalStateException leaves its slot null.
				BackGroudMusic[i] = Gdx.audio.newMusic(Gdx.files.getFileHandle(pathFileName[i], Files.FileType.Internal));
		        BackGroudMusic[i].setLooping(isLooping[i]);
			} catch (IllegalStateException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public void LoadEffectMusicAssertPath(String[] pathFileName , Context context )
	{
		effectMusic = new Sound[pathFileName.length] ;
    	for( int i = 0 ; i < pathFileName.length ; i++ )
    	{
    		try
			{
				effectMusic[i] = Gdx.audio.newSound(Gdx.files.getFileHandle(pathFileName[i], Files.FileType.Internal));
			} 
			catch (IllegalStateException e)
			{
				e.printStackTrace();
			}
    	}
	}
	
	public void playEffectMusic(int id)
	{
		{
			// Each call starts a new overlapping instance of the sound. No effect on/off flag is
			// checked here.
			effectMusic[id].play();
		}

	}

	public void playBgMusic(int id)
	{
		try 
		{
			BackGroudMusic[id].play();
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
	
	public void stopToPlayBgMusic(int id)
	{    
		try 
		{
			// For libgdx Music, stop rewinds to the start, so this restarts the track from the
			// beginning, with no prepare step needed.
			BackGroudMusic[id].stop();
			BackGroudMusic[id].play();
		} 
		catch (IllegalStateException e) 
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
			BackGroudMusic[ id ].stop() ;
		}
		catch (IllegalStateException e) 
		{
			e.printStackTrace();
		}
		
	}

	public Music getBackGroudMusic( int id )
	{
		return BackGroudMusic[ id ] ;
	}

}
