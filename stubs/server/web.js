// Web pages that the app opens in its web page screens (package com.zenvevio.course.am.webview), added to the route
// table by server.js, on every host that is not an API host (h5*.example, static.*.example): the free-audition page
// (books a trial lesson as api/user/register-student does, then asks the app to log the new account in through the
// JS interface AndroidWebView.autoLogin), the refer-a-friend pages, a student's story, a banner's activity page (the
// session id comes last in its URL, after userToken=) and the agreements. Each page is titled by <title>, which the
// screens show. Also the share-click count of the invite page (api/inviteStudent/shareStats) and the apk that an
// update downloads (api/autoupdate/checkUpdate names it; a stand-in file, not an installable app).
'use strict';

module.exports = ({state, seed, ok, Raw, text, routes}) => {
  const esc = (s) => text(s).replace(/[&<>"]/g, (c) => ({'&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;'}[c]));
  const html = (title, body) => new Raw('text/html; charset=utf-8', `<!DOCTYPE html><html><head><meta charset="utf-8">
<meta name="viewport" content="width=device-width,initial-scale=1"><title>${esc(title)}</title></head><body>${body}</body></html>`);
  const invite = () => html('推荐有奖', `<h3>邀请好友，一起来上课</h3><p>好友通过你的分享预约免费试听课，你可获得课时奖励。</p>
<p>点击右上角分享按钮，把邀请发给微信、QQ或微博好友。</p>`);
  const options = (list) => list.map((v) => `<option>${esc(v)}</option>`).join('');
  return {
    'files audition': () => html('免费预约试听课', `<h3>免费预约1对1试听课</h3>
<form onsubmit="book(this);return false"><p><input name="userName" placeholder="学生姓名"></p>
<p><input name="mobile" placeholder="手机号码" maxlength="11"></p><p><select name="grade">${options(seed.grades)}</select>
<select name="weakSubject">${options(seed.subjects)}</select></p><p><button>立即预约</button></p></form><p id="msg"></p>
<script>function book(f){fetch('/audition/book',{method:'POST',body:new URLSearchParams(new FormData(f))}).then(function(r){return r.json()})
.then(function(r){document.getElementById('msg').textContent=r.message;
if(r.code===1&&r.data.isNew&&window.AndroidWebView)AndroidWebView.autoLogin(r.data.mobile);});}</script>`),
    'files audition/book': ({p}) => routes['mobile api/user/register-student']({p}),
    'files tuition': invite,
    'files invite': invite,
    'files story/*': () => html('优秀学员', '<h3>优秀学员的学习故事</h3><p>坚持每周两次1对1课程，一学期数学提高了20分。</p>'),
    'files active/*': ({p}) => {
      const s = state.sessions[p.userToken], u = s && state.users[s.mobile];
      return html('春季活动', `<h3>春季学习季</h3><p>${u ? `${esc(u.realName || u.mobile)}，你已参加活动，上课即可领取学习礼包。`
        : '登录后即可参加活动。'}</p>`);
    },
    'files protocol.html': ({p}) => String(p.type) === '1'
      ? html('用户注册协议', '<h3>用户注册协议</h3><p>注册即表示同意本平台的服务条款。</p>')
      : html('隐私政策', '<h3>隐私政策</h3><p>我们只在提供课程服务所需的范围内使用你的信息。</p>'),
    'files app/zenvevio.apk': () => new Raw('application/vnd.android.package-archive',
      Buffer.from('stand-in update package of version ' + seed.me.appVersion.newVersion)),
    'mobile api/inviteStudent/shareStats': ({user}) => {  // one click on a share target of the invite page
      const key = user ? user.mobile : '';
      state.shareStats = state.shareStats || {};
      state.shareStats[key] = (state.shareStats[key] || 0) + 1;
      return ok(state.shareStats[key]);
    },
  };
};
