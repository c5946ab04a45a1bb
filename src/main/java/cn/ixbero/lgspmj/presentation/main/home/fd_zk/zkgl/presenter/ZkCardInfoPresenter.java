/*
 * Fills in the nation and sex codes for an ID card. It zips the dictionary map from the inherited
 * api with the card loaded by name and number. Once both arrive, it matches the card's nation and
 * sex names against dictionary labels and writes the matching option values onto the card. When
 * the sex name is empty, the name is derived from the ID number instead. The resulting card is
 * sent through request under requestCode.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.presenter;

import rx.functions.Func2;
import rx.Observable;

import cn.ixbero.lgspmj.app.base.RetrofitActivity;
import cn.ixbero.lgspmj.data.remote.retrofit.api.IdCardApi;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;

import com.blankj.utilcode.util.RegexUtils;
import com.briberel.comm.form.SelectOption;
import com.briberel.comm.util.TextDrawableUtils;

import java.util.HashMap;
import java.util.List;

public class ZkCardInfoPresenter extends RetrofitActivity {

    IdCardApi cardInfoApi = new IdCardApi();

    public void fillNationAndSex(String name, String idCardNo, int requestCode) {

        // zip combines the first item from each source and calls the function only once both have
        // emitted.
        request(Observable.zip(api.getDictMap(), cardInfoApi.loadIdCard(name, idCardNo), new Func2<HashMap<String, List<SelectOption>>, ZkModel, ZkModel>() {
            @Override
            public ZkModel call(HashMap<String, List<SelectOption>> selectionData, ZkModel card) {
                List<SelectOption> nationData = selectionData.get("NATIONID");
                List<SelectOption> sexData = selectionData.get("SEX");

                // The first label that contains the nation name wins, so a name found inside
                // several labels takes the earliest option.
                for (SelectOption n : nationData) {
                    if ((!TextDrawableUtils.isEmpty(card.getNationName())) && n.getLabel().contains(card.getNationName())) {
                        card.setNationid(n.getValue());
                        break;
                    }
                }

                // With a sex name present, only the sex code is set. Without one, only sexName is
                // derived, and the sex code is left untouched.
                if ((!TextDrawableUtils.isEmpty(card.getSexName())))
                    for (SelectOption n : sexData) {
                        if ((!TextDrawableUtils.isEmpty(card.getSexName())) && n.getLabel().contains(card.getSexName())) {
                            card.setSex(n.getValue());
                            break;
                        }
                    }
                else {
                    // 计算性别
                    String cardNo = card.getCardno();
                    // The parity of one ID digit decides the result: index 14 for 15-digit numbers
                    // and index 16 for 18-digit numbers. For example, a 17th digit of 3 is odd and
                    // gives "男", while an even digit gives "女". A number that fits neither format
                    // gives "未知的".
                    if (RegexUtils.isIDCard15(cardNo))
                        card.setSexName(Integer.parseInt(cardNo.substring(14, 15)) % 2 == 0 ? "女" : "男");
                    else if (RegexUtils.isIDCard18(cardNo))
                        card.setSexName(Integer.parseInt(cardNo.substring(16, 17)) % 2 == 0 ? "女" : "男");
                    else
                        card.setSexName("未知的");

                }

                return card;
            }
        }), requestCode);
    }


}
