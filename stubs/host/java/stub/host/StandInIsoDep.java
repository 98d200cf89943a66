package stub.host;

import android.nfc.tech.IsoDep;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import java.io.IOException;

import stub.card.StandInEidCard;

/**
 * Host stand-in for the NFC radio behind android.nfc.tech.IsoDep: the card held to the phone
 * ({@link #present}) receives each APDU the app transceives and answers it; with no card in the
 * field a transceive fails as a lost tag does. Used through @Config(shadows = StandInIsoDep.class).
 */
@Implements(IsoDep.class)
public class StandInIsoDep extends ShadowIsoDep {
    private static StandInEidCard card;

    /** Holds a card to the phone (null takes it away). */
    public static void present(StandInEidCard standInCard) {
        card = standInCard;
    }

    @Implementation
    protected byte[] transceive(byte[] data) throws IOException {
        if (card == null || !isConnected()) throw new IOException("Tag was lost.");
        return card.process(data);
    }

    @Implementation
    protected byte[] getHistoricalBytes() {
        return card == null ? null : StandInEidCard.HISTORICAL_BYTES.clone();
    }

    @Implementation
    protected byte[] getHiLayerResponse() {
        return null;
    }
}
