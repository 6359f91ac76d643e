/*
 * Serves as a SQL statement for SupportSQLite, where getSql supplies the text and bindArgs binds
 * positional values. It also acts as a Glide encoder, turning a BitmapDrawable resource into a
 * pooled BitmapResource and delegating to a wrapped encoder. Under kind 2 it is a script-call
 * resolver: the no-arg constructor fills a code-to-group map through register, and resolve
 * dispatches each function call by name with a fallback group. The constructor decides which slot
 * contents are valid, and calling a method meant for another role throws ClassCastException.
 */
package app.statement;

import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.onesignal.OSSubscriptionState;

import components.Registrar;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.engine.Resource;

import script.BuiltinFunctions;
import script.Checks;
import script.Command;
import script.ComparisonFunctions;
import script.ControlFunctions;
import script.Environment;
import script.FunctionCall;
import script.FunctionGroup;
import script.LogicFunctions;
import script.MathFunctions;
import script.ObjectFunctions;
import script.Value;
import script.VariableFunctions;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Holds two untyped slots whose meaning depends on the constructor used and the method called. As
 * a SQL statement, target is the SQL text and handlers the bind arguments. As an encoder, target
 * is a BitmapPool and handlers the wrapped ResourceEncoder. With kind 5, both slots are subscription
 * states. After the no-arg constructor, target is a function map and handlers the fallback group.
 */
public final class QueryHolder implements app.statement.SqlStatement, ResourceEncoder {
    public Object target;
    public Object handlers;
    /**
     * Constructors set 2 for the resolver and 4 for the registrar, 3 or 0 through the (String,
     * int) constructor, and any value through the three-argument constructor. Only toString reads
     * it, and only kind 5 changes its output.
     */
    public int kind;

    // --- from app.statement.SqlStatement ---

    @Override
    public String getSql() {
        return (String) this.target;
    }

    /**
     * A null array binds nothing. Otherwise each element binds by its runtime type at a 1-based
     * index, matching SQLite's parameter numbering.
     */
    @Override
    public void bindArgs(SupportSQLiteProgram statement) {
        Object [] args = (Object []) this.handlers;

        if (args != null)
        {
            for (int i = 0, n = args.length; i < n; )
            {
                Object arg = args[i];

                // The increment comes before binding, so args[0] binds at index 1 and the index in
                // the error message is 1-based.
                i++;

                if (arg == null)
                {
                    statement.bindNull(i);
                }
                else if (arg instanceof byte [])
                {
                    statement.bindBlob(i, (byte[]) arg);
                }
                else if (arg instanceof Float)
                {
                    // Float is widened to double.
                    statement.bindDouble(i, ((Float) arg).floatValue());
                }
                else if (arg instanceof Double)
                {
                    statement.bindDouble(i, (Double) arg);
                }
                else if (arg instanceof Long)
                {
                    statement.bindLong(i, (Long) arg);
                }
                else if (arg instanceof Integer)
                {
                    // Integer, Short and Byte widen to long, and Boolean becomes 1 or 0.
                    statement.bindLong(i, (int)(Integer) arg);
                }
                else if (arg instanceof Short)
                {
                    statement.bindLong(i, (short)(Short) arg);
                }
                else if (arg instanceof Byte)
                {
                    statement.bindLong(i, (byte)(Byte) arg);
                }
                else if (arg instanceof String)
                {
                    statement.bindString(i, (String) arg);
                }
                else if (arg instanceof Boolean)
                {
                    statement.bindLong(i, (boolean)(Boolean) arg ? 1L : 0L);
                }
                else
                {
                    // Any other type, for example a Character or a Date, stops binding with
                    // IllegalArgumentException. Earlier arguments stay bound.
                    throw new IllegalArgumentException("Cannot bind " + arg + " at index " + i + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
            }
        }
    }

    // --- from ResourceEncoder ---

    @Override
    public boolean encode(Object data, File file, Options options) {
        // The resource must hold a BitmapDrawable, or the cast throws. Its Bitmap is rewrapped
        // with the pool from target so the delegate encoder receives a bitmap resource.
        Resource resource = (Resource) data;
        return ((ResourceEncoder) this.handlers).encode(new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(), (BitmapPool) this.target), file, options);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options hint) {
        // The delegate decides the strategy as well, so it stays consistent with what encode
        // writes.
        return ((ResourceEncoder) this.handlers).getEncodeStrategy(hint);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 5:
                // Kind 5 renders {"from":…, "to":…} from both states' b() values. If building
                // fails, the trace is printed and the partial object is still returned, possibly
                // as {}.
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("from", ((OSSubscriptionState) this.target).b());
                    jsonObject.put("to", ((OSSubscriptionState) this.handlers).b());
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                return jsonObject.toString();
            default:
                return super.toString();
        }
    }

    public Value resolve(Environment engine, Value expr) {
        Checks.checkNotNull(engine);

        if (expr instanceof FunctionCall) {
            FunctionCall pair = (FunctionCall) expr;
            ArrayList arrayList = pair.args;
            String key = pair.name;

            // A name found in the map goes to its registered group. Any other name goes to the
            // fallback BuiltinFunctions(1). Values that are not function calls are returned
            // unevaluated.
            return (((Map) this.target).containsKey(key) ? (FunctionGroup) ((Map) this.target).get(key) : (BuiltinFunctions) this.handlers).evaluate(key, engine, arrayList);
        }

        return expr;
    }

    /**
     * Groups are registered in this order and later entries overwrite earlier ones. A code present
     * in two groups therefore resolves to the later group, so VariableFunctions wins over
     * BuiltinFunctions(0).
     */
    public QueryHolder() {
        {
            this.kind = 2;
            this.target = new HashMap();
            this.handlers = new BuiltinFunctions(1);
            register(new BuiltinFunctions(0));
            register(new ComparisonFunctions());
            register(new ControlFunctions());
            register(new LogicFunctions());
            register(new MathFunctions());
            register(new ObjectFunctions());
            register(new VariableFunctions());
        }
    }

    public QueryHolder(String key, int kind) {
        // any kind other than 3 falls back to kind 0 without handlers
        this(key, kind == 3 ? 3 : 0, null);
    }

    public QueryHolder(Registrar registrar) {
        this.kind = 4;
        this.target = registrar;
        // Here handlers holds the Registrar class object, not a map, so getHandlers would throw
        // ClassCastException.
        this.handlers = Registrar.class;
    }

    public QueryHolder(Object target, int kind, Object handlers) {
        this.kind = kind;
        this.target = target;
        this.handlers = handlers;
    }

    /**
     * Each key is the command code in decimal, so code 7 becomes "7". resolve looks up call names
     * against these keys.
     */
    public final void register(FunctionGroup provider) {
        for (Command pair : (ArrayList<Command>) provider.commands) {
            String key = Integer.valueOf(pair.code).toString();
            ((Map) this.target).put(key, provider);
        }
    }

    public String getKey() {
        return (String) this.target;
    }

    public Map getHandlers() {
        return (Map) this.handlers;
    }
}
