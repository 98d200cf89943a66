/*
 * Keeps one CardReader and builds a CardCore wrapped around a new ReaderAdapter on each createCore
 * call.
 */
package cn.telvotec.card;

import cn.telvotec.card.io.reader.ReaderAdapter;
import cn.telvotec.reader.CardReader;

public class CoreFactory {
   private CardReader reader = null;

   public CoreFactory(CardReader reader) {
      this.reader = reader;
   }

   // Combines two bytes into a little-endian short
   static short toShort(byte low, byte high) {
      // Masks stop sign extension: low 0x34 and high 0x12 give 0x1234, and low 0xFF gives 0x00FF,
      // not -1.
      return (short) (low & 0xff | (high & 0xff) << 8);
   }

   public final CardCore createCore() {
      // A null reader yields a null core, which CardApi.connect reports as an error.
      if (null == this.reader) {
         return null;
      } else {
         ReaderAdapter adapter = new ReaderAdapter(this.reader);
         return new CardCore(adapter);
      }
   }
}
