/*
 * Robolectric tests drive the eID card stack through a DcCardReader connected before each test, at
 * three levels: EidCard from EidCardFactory, DeviceReader over DcReader, and CardApi directly.
 * They check the card's identity fields, and PIN retries counting down to a lock. They check that
 * a SHA1withRSA signature made after login verifies under the key of the certificate CardApi
 * reads. They check that a certificate read after release and reconnect belongs to the new card,
 * and which commands the card refuses with which codes. A result of 0 means success throughout.
 */
package cn.telvotec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;

import cn.telvotec.api.DeviceReader;
import cn.telvotec.card.CardApi;
import cn.telvotec.card.types.KeyUsage;
import cn.telvotec.defines.ByteResult;
import cn.telvotec.defines.CertInfo;
import cn.telvotec.defines.FinancialCardInfo;
import cn.telvotec.defines.HashDataFrom;
import cn.telvotec.defines.PinResult;
import cn.telvotec.defines.RandomLen;
import cn.telvotec.defines.SignAlg;
import cn.telvotec.defines.SignResult;

import com.decard.ble.cardreader.DcCardReader;
import com.veltefen.sdk.DcReader;
import com.veltefen.sdk.EidCard;
import com.veltefen.sdk.EidCardException;
import com.veltefen.sdk.EidCardFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/** The card-command layer (EidCard, DeviceReader, CardApi, CardCore) against the stand-in card in the Bluetooth reader. */
@RunWith(RobolectricTestRunner.class)
public class CardApiTest {
    /**
     * Replaced before every test by a newly created and connected reader.
     */
    private DcCardReader reader;

    @Before
    public void connectReader() {
        reader = new DcCardReader(RuntimeEnvironment.getApplication());
        reader.init();
        // Every test needs connect to answer 77 for this address before it runs.
        assertEquals(77, reader.connect("00:11:22:33:44:55"));
    }

    @Test
    public void theCardIsAnEidCardWithItsIssuerAndCarrier() throws Exception {
        EidCard card = EidCardFactory.getEidCardInstanceForBluetooth(reader);
        assertTrue(card.isEidCard());
        assertEquals("1001", card.getIssuerOrg());
        // The carrier id is Base64 (NO_WRAP) that decodes to exactly 10 bytes.
        assertEquals(10, Base64.decode(card.getCarrierIdTen(), Base64.NO_WRAP).length);
        // 20 is the value VelteFenSignAlg gives SHA1withRSA.
        assertEquals(20, card.getSignList().get(0).getSignAlgValue());
        // the certificate is read, then CardApi.certToJson asks for a blank type: not activated
        assertFalse(card.isActivated());
    }

    @Test
    public void aCorrectPinAnswersTheCardsRetryCount() throws Exception {
        EidCard card = EidCardFactory.getEidCardInstanceForBluetooth(reader);
        card.verifyPIN("123456");
        // After a correct PIN the card reports 3 retries left.
        assertEquals("3", card.getPinNum());
    }

    @Test
    public void wrongPinsCountDownToALock() {
        EidCard card = EidCardFactory.getEidCardInstanceForBluetooth(reader);
        int[] codes = new int[3];
        // Each wrong try throws; after the first two the retries left read "2" then "1", and the
        // third try's code differs because it locks the PIN.
        for (int i = 0; i < 3; i++) {
            try {
                card.verifyPIN("111111");
                fail();
            } catch (EidCardException e) {
                codes[i] = e.getErrorCode();
            }
            if (i < 2) assertEquals(String.valueOf(2 - i), card.getPinNum());
        }
        // Codes 400, 400, 401: only the locking attempt answers 401.
        assertArrayEquals(new int[]{400, 400, 401}, codes);
        try {
            card.verifyPIN("123456");
            fail("a locked PIN stays locked");
        } catch (EidCardException e) {
            // Once locked, even the correct PIN is refused with 401.
            assertEquals(401, e.getErrorCode());
        }
    }

    @Test
    public void theCardSignsWithTheKeyOfItsCertificate() throws Exception {
        DeviceReader device = new DeviceReader(new DcReader(reader));
        assertEquals(0, device.openDevice());
        byte[] data = "bizTime:sequence".getBytes("UTF-8");

        // signInit and signUpdate are accepted without a PIN; the refusal comes only at signFinal.
        assertEquals(0, device.signInit(SignAlg.TEID_ALG_SHA1_WITH_RSA, HashDataFrom.DEFAULT));
        device.signUpdate(data);
        assertEquals("no signing before the PIN", 0xE0106982L, device.signFinal(new SignResult()));

        assertEquals(0, device.login("123456", new PinResult()));
        // After login the whole init, update, final sequence runs again; the refused attempt is
        // not resumed.
        device.signInit(SignAlg.TEID_ALG_SHA1_WITH_RSA, HashDataFrom.DEFAULT);
        device.signUpdate(data);
        SignResult signature = new SignResult();
        assertEquals(0, device.signFinal(signature));

        CardApi api = new CardApi();
        // A separate CardApi over a new DcReader on the same DcCardReader reads the signing
        // certificate for the check below.
        api.connect(new DcReader(reader));
        ByteResult der = new ByteResult();
        assertEquals(0, api.readCert(new byte[]{1}, KeyUsage.TEID_SIGN, der, 0));
        // der.data holds the DER certificate, parsed with the JDK's X.509 factory.
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der.data));
        Signature verify = Signature.getInstance("SHA1withRSA");
        verify.initVerify(cert.getPublicKey());
        verify.update(data);
        // The signature verifies only if the card signed with the private key of the certificate
        // it holds.
        assertTrue(verify.verify(signature.data));
    }

    @Test
    public void afterReleaseTheCertificateReadIsTheNextCardsOwn() throws Exception {
        CardApi api = new CardApi();
        DcReader first = new DcReader(reader);
        assertEquals(0, first.openDevice());
        api.connect(first);
        assertEquals(0, api.readCert(new byte[]{1}, KeyUsage.TEID_SIGN, new ByteResult(), 0));
        // Released before the same CardApi connects to a different reader.
        api.release(0);

        // another reader with a card of its own
        DcCardReader other = new DcCardReader(RuntimeEnvironment.getApplication());
        other.init();
        // A second reader at another address must also answer 77.
        assertEquals(77, other.connect("66:77:88:99:AA:BB"));
        DcReader second = new DcReader(other);
        assertEquals(0, second.openDevice());
        api.connect(second);
        ByteResult der = new ByteResult();
        // Reading after release must reach the second card, which the signature check below
        // proves.
        assertEquals(0, api.readCert(new byte[]{1}, KeyUsage.TEID_SIGN, der, 0));
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der.data));

        // what the second card signs, that certificate's key verifies
        DeviceReader device = new DeviceReader(second);
        assertEquals(0, device.openDevice());
        assertEquals(0, device.login("123456", new PinResult()));
        byte[] data = "bizTime:sequence".getBytes("UTF-8");
        device.signInit(SignAlg.TEID_ALG_SHA1_WITH_RSA, HashDataFrom.DEFAULT);
        device.signUpdate(data);
        SignResult signature = new SignResult();
        assertEquals(0, device.signFinal(signature));
        Signature verify = Signature.getInstance("SHA1withRSA");
        verify.initVerify(cert.getPublicKey());
        verify.update(data);
        // Verifying the second card's signature with the certificate just read ties that
        // certificate to the second card.
        assertTrue(verify.verify(signature.data));
    }

    @Test
    public void whereTheCommandBytesAreBlankTheCardRefusesThem() {
        DeviceReader device = new DeviceReader(new DcReader(reader));
        device.openDevice();
        FinancialCardInfo financial = new FinancialCardInfo();
        // The financial-card query fails with the card's wrong-length code, and the info object
        // reports not OK.
        assertEquals("wrong length", 0xE0106700L, device.getFinancialCardInfo(financial));
        assertFalse(financial.isOK());
        // The certificate query with a default CertInfo fails with 3759276115.
        assertEquals("certificate type blank", 3759276115L, device.getCert(new CertInfo()));

        CardApi api = new CardApi();
        ByteResult random = new ByteResult();
        // CardApi refuses before connect with 3759276053, and the same call succeeds once
        // connected.
        assertEquals("not connected", 3759276053L, api.generateRandom(RandomLen.TEID_RANDOM_8, random, 0));
        api.connect(new DcReader(reader));
        assertEquals(0, api.generateRandom(RandomLen.TEID_RANDOM_8, random, 0));
        // RandomLen.TEID_RANDOM_8 yields exactly 8 bytes.
        assertEquals(8, random.data.length);
    }
}
