package glitch;

import android.opengl.Matrix;
import android.renderscript.Matrix3f;

import com.king.desy.xolo.Effect.Glitch.GlitchActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class TextureMatrices
{
    // Identity 3x3 texture matrix, leaves the texture untouched
    public static final float[] mirrornothing;
    // The model matrix for the rotationMatrix uniform: identity moved back 6 units along z
    public static final float[] identityMatrix = new float[16];

    static {
        Matrix.setIdentityM(new float[16], 0);
        Matrix.setIdentityM(identityMatrix, 0);
        Matrix.translateM(identityMatrix, 0, 0.0f, 0.0f, -6.0f);
    }
    
    static {
        // Rotated by -90 degrees around the center, then mirrored horizontally
        Matrix3f mirrorVerticalAxeY = new Matrix3f();
        mirrorVerticalAxeY.loadIdentity();
        // Matrix3f post-multiplies, so the last call acts on coordinates first: the center moves
        // to the origin, then is flipped, rotated and moved back.
        mirrorVerticalAxeY.translate(0.5f, 0.5f);
        mirrorVerticalAxeY.rotate(-90.0f);
        mirrorVerticalAxeY.scale(-1.0f, 1.0f);
        mirrorVerticalAxeY.translate(-0.5f, -0.5f);
        mirrorVerticalAxeY.getArray();
        // Rotated by 90 degrees around the center
        Matrix3f mirrorVerticalAxeY180 = new Matrix3f();
        mirrorVerticalAxeY180.loadIdentity();
        // For example, corner (0,0) becomes (-0.5,-0.5), rotates to (0.5,-0.5), then lands at
        // (1,0).
        mirrorVerticalAxeY180.translate(0.5f, 0.5f);
        mirrorVerticalAxeY180.rotate(90.0f);
        mirrorVerticalAxeY180.translate(-0.5f, -0.5f);
        mirrorVerticalAxeY180.getArray();
        // Standard
        Matrix3f mirrorVerticalAxeX = new Matrix3f();
        mirrorVerticalAxeX.loadIdentity();
        // This is the only assignment of the final field, and it holds 9 floats, not the 16 of the
        // android.opengl matrices above.
        mirrornothing = mirrorVerticalAxeX.getArray();
        
        // Rotated by -90 degrees, mirrored vertically and shifted back into range
        Matrix3f mirrorHorizontalAxeX = new Matrix3f();
        mirrorHorizontalAxeX.loadIdentity();
        mirrorHorizontalAxeX.rotate(-90.0f);
        mirrorHorizontalAxeX.scale(1.0f, -1.0f);
        mirrorHorizontalAxeX.translate(0.0f, 1.0f);
        mirrorHorizontalAxeX.getArray();
        // Rotated by 90 degrees around the origin
        Matrix3f mirrorHorizontalAxeX180 = new Matrix3f();
        mirrorHorizontalAxeX180.loadIdentity();
        mirrorHorizontalAxeX180.rotate(90.0f);
        mirrorHorizontalAxeX180.getArray();
    }

	/**
	 * Each line gets a trailing "\n", so "\r\n" endings become "\n" and a non-empty result always
	 * ends with one; an empty resource yields "".
	 */
	/**
	 * Switch map from an effect's ordinal to the case number that EffectClickListener's switches
	 * use: effects in constant order take cases 1, 2, 3 and so on.
	 */
	public static final class OrdinalMap {
		public static final int[] ordinalMap = new int[57];

		static {
			for (int i = 0; i < ordinalMap.length; i++) {
				ordinalMap[i] = i + 1;
			}
		}
	}

	public static String readRawText(int resourceId, GlitchActivity ma) 
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(ma.getResources().openRawResource(resourceId)));
		StringBuilder builder = new StringBuilder();
		// A failed read is retried; the loop ends at the end of the stream
		for (;;)
		{
			try
			{
				String line = reader.readLine();
				if (line == null)
				{
					break;
				}
				builder.append(line);
				builder.append("\n");
			}
			catch (Exception e)
			{
				continue;
			}
		}
		try
		{
			reader.close();
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
		return builder.toString();
	}
	



}
