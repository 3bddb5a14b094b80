/*
 * Saves the current collage from WorkSpace into a named SharedPreferences file and rebuilds it
 * from there later. saveState takes the grid number, image URIs, each image's matrix and scale,
 * the simple grid's line offsets and descriptions, the sticker views and the style values, and
 * writes each one as a delimited string under its own key. restore applies the saved grid through
 * MainActivity first, then parses those strings back in the same order and pushes them into
 * WorkSpace.workLayer and WorkSpace.layerStickers. contenido, grid and uri are filled at the start
 * of saveState and reset at its end.
 */
package com.chat.collage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.aviary.android.feather.sdk.internal.utils.DecodeUtils;
import com.aviary.android.feather.sdk.internal.utils.ImageInfo;
import com.chat.collage.classes.CustomImageView;
import com.chat.collage.classes.FuncyImageView;
import com.chat.collage.classes.GridImagesViewFancy;
import com.chat.collage.classes.GridImagesViewSimple;
import com.chat.collage.classes.LineDescription;
import com.chat.collage.classes.StickerImageView;

import java.util.List;

/**
 * Static holder used to save and restore one collage to SharedPreferences under the given name.
 * Values are joined with "@" inside an entry and ";" between entries, so saved URIs must not
 * contain either separator. Sticker text has "%", "@" and ";" written as %25, %40 and %3B.
 */
public class CurrentSate {

	/**
	 * Sticker layer captured by saveState, whose children are serialised; set back to null once
	 * saving ends.
	 */
	public static RelativeLayout contenido = null;
	public static int grid = 0;
	/**
	 * Starts with 12 empty slots; saveState points it at WorkSpace.imageUris and then nulls it, so
	 * getUri returns null after a save.
	 */
	public static Uri[] uri=new Uri[12];
	/**
	 * Written under "dir" on every save; restore does not read it back.
	 */
	public static String URI="";
	
	public static RelativeLayout getContenido() {
		return contenido;
	}
	public static void setContenido(RelativeLayout contenido) {
		CurrentSate.contenido = contenido;
	}
	public static int getGrid() {
		return grid;
	}
	public static void setGrid(int grid) {
		CurrentSate.grid = grid;
	}
	public static Uri[] getUri() {
		return uri;
	}
	public static void setUri(Uri[] uri) {
		CurrentSate.uri = uri;
	}
	
	/**
	 * Every key is committed through its own edit, one after another. WorkSpace.layerStickers must
	 * be non-null, because its children are walked without a check.
	 */
	public static void saveState(String name,Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		
		contenido = WorkSpace.layerStickers;
		grid = WorkSpace._gridNumber;
		uri = WorkSpace.imageUris;
		
		String resultStickerImages = ""; // entries i@j@x@y@scale@rotation;
		String resultStickerText = ""; // entries text@fontColor@alpha@shadowColor@shadowSize@fontNumber@textBackground@x@y@scale@rotation@fontNumber;
		
		sp.edit().putString("dir", URI).commit();
		
		// For the fancy grid only matrices and scales are saved; lines and descriptions are
		// written only for the simple grid.
		if( WorkSpace.workLayer instanceof GridImagesViewFancy)
		{
			List<FuncyImageView> customImages = ((GridImagesViewFancy) WorkSpace.workLayer)
					.get_imageViews();
			String zoom = "";
			String scale = "";
			for (FuncyImageView cI : customImages) {
				float[] values = new float[9];
				cI.getmMatrix().getValues(values);
				zoom = zoom  + values[0] + "@"
						+values[1] + "@"
						+values[2]+ "@"
						+values[3]+ "@"
						+values[4]+ "@"
						+values[5]+ "@"
						+values[6]+ "@"
						+values[7]+ "@"
						+values[8] + ";";

				// Scales end with a trailing '@', which String.split drops again on restore.
				scale = scale + cI.getmScale() + "@";
			}
			sp.edit().putString("zoom", zoom).commit();
			sp.edit().putString("scale", scale).commit();
		}
		
		if (WorkSpace.workLayer instanceof GridImagesViewSimple) {
			List<CustomImageView> customImages = ((GridImagesViewSimple) WorkSpace.workLayer)
					.get_imageViews();
			String zoom = "";
			String scale = "";
			for (CustomImageView cI : customImages) {
				float[] values = new float[9];
				cI.getmMatrix().getValues(values);
				zoom = zoom  + values[0] + "@"
						+values[1] + "@"
						+values[2]+ "@"
						+values[3]+ "@"
						+values[4]+ "@"
						+values[5]+ "@"
						+values[6]+ "@"
						+values[7]+ "@"
						+values[8] + ";";

				scale = scale + cI.getmScale() + "@";
			}
			sp.edit().putString("zoom", zoom).commit();
			sp.edit().putString("scale", scale).commit();
			
		 // Saving descriptions
         String data="";
           if(((GridImagesViewSimple) WorkSpace.workLayer).get_vPoint() != null)
             for(String temp : ((GridImagesViewSimple) WorkSpace.workLayer).get_vPoint())
             {
                 if(temp!="" && temp!=null)
                 {
                     data += temp +";";
                 }
             }
         sp.edit().putString("iDescription", data).commit();
         
         
         // Saving Hlines
 		String varpH = "";
 		// Each line's varp offset is joined with '@'. The key is written only when at least one
 		// line was added, so with no lines any earlier value under "hLines" stays in place.
 		if (((GridImagesViewSimple) WorkSpace.workLayer).get_hLines() != null)
 			for (LineDescription l : ((GridImagesViewSimple) WorkSpace.workLayer)
 					.get_hLines()) {
 				varpH = varpH + l.varp + "@";
 			}
 		if (varpH != "")
 			sp.edit().putString("hLines", varpH).commit();

 		// Saving Vlines
 		String varp = "";
 		if (((GridImagesViewSimple) WorkSpace.workLayer).get_vLines() != null)
 			for (LineDescription l : ((GridImagesViewSimple) WorkSpace.workLayer)
 					.get_vLines()) {
 				varp = varp + l.varp + "@";
 			}
 		if (varp != "")
 			sp.edit().putString("vLines", varp).commit();
 		
		}
		
		// Only StickerImageView children are saved. A null text marks an image sticker, and
		// anything else is saved as a text sticker.
		for( int i = 0; i< contenido.getChildCount();i++)
		{
			View o =  contenido.getChildAt(i);
		if(o instanceof StickerImageView)
		{
			StickerImageView sticker = (StickerImageView) o;
			
			if(sticker.getText()==null)
				resultStickerImages = resultStickerImages +  sticker.getI() +"@" + sticker.getJ()+ "@" + sticker.getmFirstX()+ "@" +sticker.getmFirstY() +"@" +sticker.getMscale() + "@" +sticker.getRotation()+ ";";
			else
			{
				// The font number is written twice, at fields 5 and 11; restore reads both.
				resultStickerText = resultStickerText + sticker.getText().replace("%", "%25").replace("@", "%40").replace(";", "%3B") + "@" +  sticker.getTextColor() + "@" + sticker.getTextAlpha() + "@" + sticker.getShadowColor() + "@" +sticker.getShadowSize()  + "@" +sticker.getFontNum() + "@"+
						sticker.getTextBackground() + "@"+ sticker.getmFirstX() + "@" + sticker.getmFirstY()+"@"+ sticker.getMscale() + "@" +sticker.getRotation() + "@" +sticker.getFontNum() +";";
			}
		}
		}
		
		// Both sticker keys are written even when empty, so restore never picks up stickers from
		// an earlier save under the same name.
		if( !resultStickerImages.equals(""))
			sp.edit().putString("sticker", resultStickerImages).commit();
		else
			sp.edit().putString("sticker","").commit();
		
		if( !resultStickerText.equals(""))
			sp.edit().putString("text",resultStickerText).commit();
		else
			sp.edit().putString("text","").commit();
	
		sp.edit().putInt("grid", grid).commit();
		String res="";
		// Every slot is written in order, with "1" for an empty slot, so positions stay aligned
		// with restore's index x; e.g. {a, null, b} is stored as a;1;b;.
		for (int g = 0; g< uri.length;g++)
		{
			if(uri[g]==null)
				res = res+ "1;";
			else
			res = res +uri[g].toString() + ";";
		  
		}
		sp.edit().putString("uri", res).commit();
	
		
		// maxWorkWidhtHeight is written twice, as fields 7 and 8; restore reads only fields 0 to
		// 6.
		String style =  WorkSpace.borderImageNum +"@" + WorkSpace.bgImageNum + "@"+WorkSpace.bgColorNum + "@"+WorkSpace.lineThinkness + "@"+ WorkSpace.shadowSize + "@"+
						WorkSpace.width+ "@"+ WorkSpace.height+"@"+WorkSpace.maxWorkWidhtHeight+ "@"+ WorkSpace.maxWorkWidhtHeight;
			
			sp.edit().putString("style", style).commit();
		
		contenido=null;
		grid=0;
		uri=null;
	}
	
	/**
	 * context must be a MainActivity, because it is cast to call applyGridNumber and gotoMainPage.
	 * A missing "grid" key (read as -1) means no save exists, and only a toast is shown.
	 */
	public static void restore(String name, Activity context) {
		SharedPreferences sp = context.getSharedPreferences(name,
				Context.MODE_PRIVATE);
		
		// Trailing empty strings are dropped by split, so a;1;b; becomes [a, 1, b].
		String[] uris = sp.getString("uri", "").split(";");
		
		if(sp.getInt("grid", -1)!=-1)
		{
		// Saved stickers are added rather than merged below, so the current ones are removed
		// first.
		WorkSpace.layerStickers.removeAllViews();
		((MainActivity) context).applyGridNumber(sp.getInt("grid", -1));
		((MainActivity) context).gotoMainPage();
		
		if(WorkSpace.workLayer instanceof GridImagesViewSimple)
		{
			String[] varp = sp.getString("vLines", "").split("@");
			if(varp.length > 0 && varp[0]!="")
			{					
				// Offsets are assigned by index over the current line list, so the saved string
				// needs at least as many entries as that list has lines or the array lookup fails.
				for( int i = 0 ;i< ((GridImagesViewSimple) WorkSpace.workLayer).get_vLines().size();i++)
				{
					
				((GridImagesViewSimple) WorkSpace.workLayer).get_vLines().get(i).varp = Float.parseFloat(varp[i]);
				}
			}
			
			String[] varpH = sp.getString("hLines", "").split("@");
			if(varpH.length > 0 && varpH[0]!="")
			{					
				for( int i = 0 ;i< ((GridImagesViewSimple) WorkSpace.workLayer).get_hLines().size();i++)
				{					
				((GridImagesViewSimple) WorkSpace.workLayer).get_hLines().get(i).varp = Float.parseFloat(varpH[i]);
				}
			}
			
			 String  data = sp.getString("iDescription", "");
          
	            if(data != "" && data != null)
	            {
	                // The ';'-separated descriptions are handed to refreshMe as one array.
	                String[] descriptions = data.split(";");
	                ((GridImagesViewSimple) WorkSpace.workLayer).refreshMe(descriptions);
	            }
		}
		
		
		
		String[] zoom = sp.getString("zoom", "").split(";");
		 // zoom and scales are indexed by the same URI slot x, matching the order in which
		 // saveState wrote them.
		 String[] scales = sp.getString("scale", "").split("@");  
		for(int x=0; x<uris.length;x++)
		{
			// Slots saved as "1" are skipped; every other slot needs a zoom entry and a scale
			// entry at the same index.
			if(!uris[x].equals("1") && !uris[x].equals("")&& uris[x]!=null)
			{			
				String[] data = zoom[x].split("@");
				float[] z = new float[9]; 
				// Fields 0 to 8 refill the matrix in the same row-major order that
				// Matrix.getValues wrote them.
				z[0] = Float.parseFloat(data[0]);
				z[1] = Float.parseFloat(data[1]);
				z[2] = Float.parseFloat(data[2]);
				z[3] = Float.parseFloat(data[3]);
				z[4] = Float.parseFloat(data[4]);
				z[5] = Float.parseFloat(data[5]);
				z[6] = Float.parseFloat(data[6]);
				z[7] = Float.parseFloat(data[7]);
				z[8] = Float.parseFloat(data[8]);
				
				
				Matrix matrix = new Matrix();
				matrix.setValues(z);												
			
	            ImageInfo info = new ImageInfo();
	            Bitmap bitmap = DecodeUtils.decode( context, Uri.parse(uris[x]), 1024,1024, info);

	            // The bitmap is placed in slot x first, and only then does that slot's view
	            // receive the saved matrix and scale.
	            WorkSpace.workLayer.setImageBitmap(bitmap,  x);	            
	           
	            if(WorkSpace.workLayer instanceof GridImagesViewSimple)
				{
					CustomImageView cI = ((GridImagesViewSimple) WorkSpace.workLayer).get_imageViews().get(x);
					cI.setmMatrix(matrix);
					cI.setRestoring(true);
					cI.setmScale(Float.parseFloat(scales[x]));
					// WorkSpace.imageUris is refilled so that a later save writes the same URI
					// list again.
					WorkSpace.imageUris[x] = Uri.parse(uris[x]);					
				}
				else 
				{
					FuncyImageView cI = ((GridImagesViewFancy) WorkSpace.workLayer).get_imageViews().get(x);
					cI.setmMatrix(matrix);
					cI.setRestoring(true);
					cI.setmScale(Float.parseFloat(scales[x]));
					WorkSpace.imageUris[x] = Uri.parse(uris[x]);
				}
	 
			}
		}
		   
	
		String[] sticker = sp.getString("sticker", "").split(";"); 
		if(sticker.length>0 && !sticker[0].equals("")){
		for(String temp:sticker)
		{
			// Fields 0 and 1 are parsed as ints for the constructor; the rest are floats.
			String[] position = temp.split("@"); // i, j, x, y, scale, rotation
			float positionx=Float.parseFloat(position[2]);
			float positiony=Float.parseFloat(position[3]);
			float scale = Float.parseFloat(position[4]);
			float rotation = Float.parseFloat(position[5]);				
			StickerImageView stickerimageview = new StickerImageView(context, Integer.parseInt(position[0]), Integer.parseInt(position[1]),positionx, positiony,scale,rotation);
			WorkSpace.layerStickers.addView(stickerimageview);			
		}
	
		}		
		
		String[] stickerText = sp.getString("text", "").split(";");
		if(stickerText.length>0 && !stickerText[0].equals("")){
		for(String temp:stickerText)
		{
			String[] position = temp.split("@"); // text, fontColor, alpha, shadowColor, shadowSize, fontNumber, textBackground, x, y, scale, rotation, fontNumber
			float positionx=Float.parseFloat(position[7])	;
			float positiony=Float.parseFloat(position[8]);
			float scale = Float.parseFloat(position[9]);
			float rotation = Float.parseFloat(position[10]);
			// Field 11 holds the same font number as field 5: one goes to the constructor and the
			// other to setFont.
			int font = Integer.parseInt(position[11]);
			// The constructor gets empty text and 0; the real text and colors are set from the
			// saved fields just after.
			StickerImageView stickerimageview = new StickerImageView(context,"",0, positionx, positiony,scale,rotation, font);
			// Escapes are undone in reverse order, with %25 last, so text typed as %40, saved as
			// %2540, comes back as %40 rather than @.
			stickerimageview.setText(position[0].replace("%3B", ";").replace("%40", "@").replace("%25", "%"));
			stickerimageview.setTextColor(Integer.parseInt(position[1]));
			stickerimageview.setAlpha(Float.parseFloat(position[2]));
			stickerimageview.setShadowColor(Integer.parseInt(position[3]));
			stickerimageview.setShadowSize(Float.parseFloat(position[4]));
			stickerimageview.setFont(Integer.parseInt(position[5]));							
			stickerimageview.setTextBackground(Integer.parseInt(position[6]));
			stickerimageview.setScaleX(scale);
			stickerimageview.setScaleY(scale);
			stickerimageview.setX(positionx);
			stickerimageview.setY(positiony);
	
			// A saved rotation of -1 leaves the view's rotation unchanged.
			if(rotation!=-1)
				stickerimageview.setRotation(rotation);
			
			WorkSpace.layerStickers.addView(stickerimageview); 		
		}
		}
		
		// Fields 0 to 6 are, in order: border id, background image id, background color id, line
		// thickness, shadow size, width and height.
		String[] style = sp.getString("style", "").split("@");
		if(style.length>0 && !style[0].equals("")){
			
			WorkSpace.workLayer.setCustomBorderId(Integer.valueOf(style[0]));
			WorkSpace.workLayer.setCustomBackgroundImageId(Integer.valueOf(style[1]));
			WorkSpace.workLayer.setCustomBackgroundColorId(Integer.valueOf(style[2]));
			WorkSpace.workLayer.setLineThickness(Float.valueOf(style[3]));
			WorkSpace.workLayer.setShadowSize(Float.valueOf(style[4]));
			WorkSpace.workLayer.setSize(Integer.valueOf(style[5]), Integer.valueOf(style[6]));
			
		}
		

		}
		else
			Toast.makeText(context, "Restore files mising!", Toast.LENGTH_LONG).show();
		}	
 }
