/*
 * Loads emoji descriptions from XML asset files and gives each a drawable resource id. Both
 * methods run the same pull-parser loop: the list is made at the document start, each emoji start
 * tag begins a new EmojiEntity, each item child fills one field chosen by its first attribute's
 * value, and the emoji end tag appends the entity. After parsing, list position i is paired with
 * row i of an EmojiResID array, so the XML order must match the array order. If the asset cannot
 * be opened, null is returned.
 */
package com.valleno.baseplatform.coreui.emoji.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Xml;

import com.valleno.baseplatform.coreui.emoji.EmojiEntity;
import com.valleno.baseplatform.coreui.emoji.EmojiResID;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class EmojiParser {
    /**
     * Reads niuniu_emoji.xml; resource ids are assigned by list position, not by face_id.
     */
    public static List<EmojiEntity> getNNiuEmojiList(Context context) {
        List<EmojiEntity> emojiList = null;
        EmojiEntity emoji = null;
        AssetManager assetManager = context.getAssets();
        try (InputStream is = assetManager.open("niuniu_emoji.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is,"utf-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        // The list only exists once the parser reports the document start, so any
                        // failure before that leaves null for the caller.
                        emojiList = new ArrayList<EmojiEntity>();
                        break;
                    case XmlPullParser.START_TAG:
                        if (parser.getName().equals("emoji")) {
                            emoji = new EmojiEntity();
                            // Together with the loop's own next(), this moves two events past the
                            // emoji tag before the switch looks again.
                            type = parser.next();
                        } else if (parser.getName().equals("item")) {
                            // Only the first attribute is read. Its value picks the setter for the
                            // element text, and unknown names are ignored. A face_id or face_rank
                            // that is not an integer throws NumberFormatException, which ends
                            // parsing through the catch below.
                            String name = parser.getAttributeValue(0);
                            if (name.equals("face_id")) {
                                emoji.setFaceId(Integer.parseInt(parser.nextText()));
                            } else if (name.equals("face_image_name")) {
                                emoji.setFaceImageName(parser.nextText());
                            } else if (name.equals("face_name")) {
                                emoji.setFaceName(parser.nextText());
                            } else if (name.equals("face_rank")) {
                                emoji.setFaceRank(Integer.parseInt(parser.nextText()));
                            }
                            // nextText() ends on the item's end tag, so with the loop's next() the
                            // parser moves two events on.
                            type = parser.next();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (parser.getName().equals("emoji")) {
                            // An entity reaches the list only at its closing emoji tag, so an
                            // emoji cut off by a parse error is dropped.
                            emojiList.add(emoji);
                            emoji = null;
                        }
                        break;
                    default:
                        break;
                }
                type = parser.next();
            }
        } catch (Exception e) {
            // Errors are only printed; the method still goes on with whatever list was built.
            e.printStackTrace();
        }

        if(emojiList != null){
            // The loop runs over the rows of the frame table, not over the parsed list, so the XML
            // must hold at least as many emoji as the table has rows.
            int length = EmojiResID.nniuEmojiArray.length;

            for(int i = 0 ; i < length ; i++){
                // 每个表情选取其动画帧中的一帧作为静态图
                int index = i;
                // Branches are tried in order and the first match fixes which frame column is the
                // still image. For example, row 7 takes column 9 and row 12 takes column 19, so
                // row 12 needs at least 20 frames.
                if(i == 7 || i == 13 || i == 19 || i == length -1){
                    emojiList.get(index).setFaceResId(EmojiResID.nniuEmojiArray[index][9]);
                }else if(i == 2 || i == 15 || i == 26 || i == 28 || i == 31){
                    emojiList.get(index).setFaceResId(EmojiResID.nniuEmojiArray[index][2]);
                }else if(i == 3 || i == 6 || i == 11 || i == 14 || i == 29 || i == 30){
                    emojiList.get(index).setFaceResId(EmojiResID.nniuEmojiArray[index][4]);
                }else if(i == 12 ){
                    emojiList.get(index).setFaceResId(EmojiResID.nniuEmojiArray[index][19]);
                }else if(i == 4 || i == 8 || i == 10 || i == 25 || i == 35 || i == 36){
                    emojiList.get(index).setFaceResId(EmojiResID.nniuEmojiArray[index][5]);
                }else if(i == 24 || i == 34){
                    emojiList.get(index).setFaceResId(EmojiResID.nniuEmojiArray[index][3]);
                }else if(i== 22 || i == 35){
                    emojiList.get(index).setFaceResId(EmojiResID.nniuEmojiArray[index][6]);
                }else{
                    // Rows not listed above use their first frame.
                    emojiList.get(index).setFaceResId(EmojiResID.nniuEmojiArray[index][0]);
                }
            }
        }
        return emojiList;
    }
    /**
     * Same parsing as getNNiuEmojiList, but it reads emoji.xml and takes one still resource per
     * entry.
     */
    public static List<EmojiEntity> getEmojiList(Context context) {
        List<EmojiEntity> emojiList = null;
        EmojiEntity emoji = null;
        AssetManager assetManager = context.getAssets();
        try (InputStream is = assetManager.open("emoji.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is,"utf-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        emojiList = new ArrayList<EmojiEntity>();
                        break;
                    case XmlPullParser.START_TAG:
                        if (parser.getName().equals("emoji")) {
                            emoji = new EmojiEntity();
                            type = parser.next();
                        } else if (parser.getName().equals("item")) {
                            String name = parser.getAttributeValue(0);
                            if (name.equals("face_id")) {
                                emoji.setFaceId(Integer.parseInt(parser.nextText()));
                            } else if (name.equals("face_image_name")) {
                                emoji.setFaceImageName(parser.nextText());
                            } else if (name.equals("face_name")) {
                                emoji.setFaceName(parser.nextText());
                            } else if (name.equals("face_rank")) {
                                emoji.setFaceRank(Integer.parseInt(parser.nextText()));
                            }
                            type = parser.next();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (parser.getName().equals("emoji")) {
                            emojiList.add(emoji);
                            emoji = null;
                        }
                        break;
                    default:
                        break;
                }
                type = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(emojiList != null){
            // As above, the table length drives the loop, pairing list position i with resource i.
            int length = EmojiResID.emojiArray.length;
            for(int i = 0 ; i < length ; i++){
                emojiList.get(i).setFaceResId(EmojiResID.emojiArray[i]);
            }
        }
        return emojiList;
    }
}
