// Stand-in for the back end of the ZenveVio course app (com.zenvevio.course.am), which can't be had here. It serves,
// on 127.0.0.1 ports 80 and 443 (../hosts points the app's host names here; TLS with cert.pem/key.pem), the REST
// endpoints that the app calls on its mobile (api*.example), chat (chat*.example) and open-class hosts, the tracker
// upload (behavior-log.example) and the log upload, the live-lesson signalling and public-class chat over socket.io 2.x
// (which io.socket:socket.io-client:0.8.3 speaks), and the files the app loads (slide images, replay events, audio and video,
// the ZML courseware page and data on classroom*.example).
// It answers from each request and its in-memory state, seeded from seed.json. Payment answers unpaid.
'use strict';
const http = require('http'), https = require('https'), fs = require('fs'), os = require('os'), crypto = require('crypto');
const zlib = require('zlib'), SocketIO = require('socket.io');

const file = (name) => fs.readFileSync(__dirname + '/' + name);
const seed = JSON.parse(file('seed.json'));
const VIDEO = file('media/solid.mp4');  // the one video: 2 s of a solid colour, 160x90 H.264 (intro, video lessons)
const RSA_KEY = crypto.createPrivateKey(file('rsa-private.pem'));  // public half: rsa-public.txt, used by login.encrypt.RSA
const DES_KEY = Buffer.from('SECRET_KEY_PLACEHOLDER_REPLACE_ME').subarray(0, 24), DES_IV = Buffer.from('01234567');
const UPLOADS = process.env.UPLOAD_DIR || os.tmpdir() + '/zenvevio-stub-server';
const T0 = Math.floor(Date.now() / 60000) * 60000, at = (min) => T0 + min * 60000;

// ---------------------------------------------------------------- state (seeded from seed.json)
const state = {users: {}, sessions: {}, sms: {}, resetTokens: {}, lessons: {}, rooms: {}, chats: {}, tracker: [], nextId: 10100, files: {}, usedCodes: {}, feedback: []};
for (const u of seed.students) state.users[u.mobile] = {...u, role: 'student'};
for (const u of seed.teachers) state.users[u.mobile] = {...u};
for (const l of seed.lessons) state.lessons[l.uid] = {...l, start: at(l.startMin), end: at(l.startMin + l.minutes)};
state.messages = seed.messages.map((m) => ({...m, time: at(m.min)}));
const welcome = (u) => {  // a new account's first notice, and the class's current homework (homework.js)
  state.messages.push({...seed.welcomeMessage, id: 'M' + state.nextId++, to: u.mobile, read: false, time: Date.now()});
  setClassHomework(u);
};
state.homework = seed.homework.map((h) => ({...h}));
const POSTER = file('pages/poster.jpg').toString('base64');  // the VIP growth page's poster (a plain placeholder)
const SEED_FILES = new Set((JSON.stringify(seed).match(/https?:\/\/[^"\s]+/g) || []).map((u) => u.replace(/^https?:\/\//, '')));

const hex = (n = 16) => crypto.randomBytes(n).toString('hex');
const PHONE = /^1\d{10}$/;
const ok = (data = null, message = '') => ({code: 1, message, data});   // BaseBean / ZenveVioBaseResponseBean: 1 = success
const no = (message, code = 0) => ({code, message, data: null});
const relogin = () => no('登录已失效，请重新登录', -1);

// ---------------------------------------------------------------- crypto as the app does it
// login.encrypt.RSA: RSA/ECB/PKCS1Padding with the public key, Base64. Node 20 refuses PKCS#1 v1.5 in privateDecrypt,
// so the padding is taken off here.
function rsa(b64) {
  try {
    const raw = crypto.privateDecrypt({key: RSA_KEY, padding: crypto.constants.RSA_NO_PADDING}, Buffer.from(String(b64), 'base64'));
    const zero = raw.indexOf(0, 2);
    return raw[0] === 0 && raw[1] === 2 && zero >= 10 ? raw.subarray(zero + 1).toString('utf8') : null;
  } catch (e) { return null; }
}
// des.DesUtil / LogUploadHelper.encode: 3DES/CBC/PKCS5 of the sorted "k=v&k=v" text, IV "01234567", Base64.
function des(b64) {
  const d = crypto.createDecipheriv('des-ede3-cbc', DES_KEY, DES_IV);
  return Buffer.concat([d.update(Buffer.from(String(b64), 'base64')), d.final()]).toString('utf8');
}
const text = (v) => v === null || v === undefined ? '' : typeof v === 'object' ? JSON.stringify(v) : String(v);
const BODY_SIGNED = ['Api_Version', 'device_token', 'platform', 'timestamp', 'version', 'version_code'];
function signOk(p) {  // ZenveVioRequestParamsUtils.addCommonParams: every signed request carries timestamp and sign
  if (p.sign === undefined) return p.timestamp === undefined;
  const signed = (keys) => keys.sort().map((k) => k + '=' + text(p[k])).join('&');
  // a JSON body built on apiservices.BaseRequestBean signs only the bean's own six fields
  try { const got = des(p.sign); return got === signed(Object.keys(p).filter((k) => k !== 'sign')) || got === signed(BODY_SIGNED); } catch (e) { return false; }
}
// A password the app sends RSA-encrypted, with an optional prefix (login sends logintime + password).
function pwOk(u, enc, prefix = '') {
  const t = rsa(enc);
  return t !== null && t === prefix + u.password;
}

// ---------------------------------------------------------------- users and sessions
function openSession(u) {
  const s = {mobile: u.mobile, sessionid: hex(), accessToken: hex()};
  state.sessions[s.sessionid] = state.sessions[s.accessToken] = s;
  return s;
}
function dropSessions(pred) { for (const [k, s] of Object.entries(state.sessions)) if (pred(s)) delete state.sessions[k]; }
function setPassword(u, pw) { u.password = pw; dropSessions((s) => s.mobile === u.mobile); }
// lib.core's HeaderParams sends the session; the app's web pages send the cookie "sessionid".
function who(req, p) {
  const h = req.headers, cookie = /(?:^|;\s*)sessionid=([^;]+)/i.exec(h.cookie || '');
  const token = [cookie && cookie[1], h.sessionid, h.accesstoken, h.token, (h.authorization || '').replace(/^Bearer /i, ''),
    p.sessionid, p.sessionId, p.accessToken].find((t) => t && state.sessions[t]);
  return {token, user: token ? state.users[state.sessions[token].mobile] : null};
}
function sendCode(mobile) {  // the SMS gateway: the code goes out in the answer's message (shown as a toast) and the log
  const code = String(crypto.randomInt(100000, 1000000));
  state.sms[mobile] = code;
  console.log(`[sms] ${mobile}: ${code}`);
  return ok(null, '验证码已发送：' + code);
}
function takeCode(mobile, code) {
  if (!code || state.sms[mobile] !== String(code)) return false;
  delete state.sms[mobile];
  return true;
}
const loginData = (u, s, first) => ({userid: u.userid, stuId: u.stuId, mobile: u.mobile, realName: u.realName || '', grade: u.grade,
  headImage: u.headImage || '', sessionid: s.sessionid, accessToken: s.accessToken, isFirstLogin: first});

// ---------------------------------------------------------------- lessons, home page, files
const teacherOf = (l) => state.users[l.teacher] || {};
const ended = (l) => !!(l.events || l.endedAt);
const mediaUrl = (l, name) => `https://media-store.example/${l.uid}/${name}`;
// fileType 2: the lesson was recorded as a video (PlayVideoFragment plays fileUrl); else events.json and audio
const lessonFiles = (l) => l.fileType === 2 ? [mediaUrl(l, 'video.mp4')] : [mediaUrl(l, 'events.json'), mediaUrl(l, 'audio.mp3')];
const lessonCard = (l) => ({uid: l.uid, id: l.id, keyPoint: l.keyPoint, subject: l.subject, startTime: l.start, endTime: l.end,
  isRegularLesson: l.regular, teacher: {name: teacherOf(l).realName}, clickType: 1, linkUrl: '', fileType: l.fileType || 1,
  fileUrl: lessonFiles(l), courseCoverUrl: `http://slides.example/${l.slideHash}/thumbnail.jpg`});
function openClass(c) {
  const start = at(c.liveStartMin), end = at(c.liveStartMin + c.liveMinutes), now = Date.now();
  return {id: c.id, commodityName: c.commodityName, pics: c.pics, liveBeginTime: start, liveEndTime: end, nextLiveBeginTime: start,
    commodityStatus: now < start ? 0 : now < end ? 1 : 2, teacherName: (state.users[c.teacher] || {}).realName};
}
function home(u) {
  const h = seed.home, now = Date.now(), g = h.giftInfo, gifts = (u && u.gifts) || {};
  const mine = u ? Object.values(state.lessons).filter((l) => l.student === u.mobile).sort((a, b) => a.start - b.start) : [];
  const next = mine.find((l) => l.end > now && !ended(l));
  const past = mine.filter(ended).reverse();
  const test = past.find((l) => !l.regular && !l.reportViewed);
  const hw = u && state.homework.find((w) => w.student === u.mobile && w.state !== 3);
  return {  // auditionInfo: after a booked free audition, the trial card (state 3) with the course advisor's phone
    banners: h.banners, auditionInfo: u && u.auditions ? {...h.auditionInfo, ...h.bookedAudition} : h.auditionInfo, makeTuitionInfo: h.makeTuitionInfo, topicModule: h.topicModule,
    knowCyvozo: h.knowCyvozo, excellentStudent: h.excellentStudent,
    giftInfo: {startTime: at(g.startMin), endTime: at(g.endMin), classHours: {...g.classHours, isGet: !!gifts[g.classHours.type]},
      studyCard: {...g.studyCard, isGet: !!gifts[g.studyCard.type]}},
    lesInfo: next ? {state: next.regular ? 2 : 1, subject: next.subject, lesStartTime: next.start, lesEndTime: next.end, lessonUid: next.uid} : null,
    endedInfo: past.length ? {endedTitle: h.endedTitle, endedList: past.map(lessonCard)} : null,
    openClassInfo: {title: h.openClassTitle, openClassList: seed.publicClasses.map(openClass)},
    homeworkInfo: hw ? {state: hw.state, homeworkId: hw.id, picUrl: h.homeworkPicUrl,
      stateText: hw.state === 1 ? `${hw.subject}作业待完成：${hw.title}` : `${hw.subject}作业已批改，查看报告`} : null,
    testReportInfo: test ? {state: 1, stateText: `${test.subject}测评报告已生成`, picUrl: h.testReportPicUrl, lessonId: test.id,
      courseId: test.id, lessonUid: test.uid, subject: test.subject} : null,
  };
}
function replay(l) {  // events.json: {"duration": ms, "whiteboard": [[delta ms, frame], ...]}
  const ev = l.events || [];
  return {duration: l.endedAt ? l.endedAt - l.startedAt : ev.reduce((t, e) => t + e[0], 0) + 1000, whiteboard: ev};
}
function crc(buf) {
  let c = ~0;
  for (const b of buf) { c ^= b; for (let k = 0; k < 8; k++) c = (c >>> 1) ^ (0xedb88320 & -(c & 1)); }
  return ~c >>> 0;
}
function png(name, bars = 0, w = 160, h = 120) {  // a plain picture: a colour from its name, bars = page number + 1
  const [r, g, b] = crypto.createHash('md5').update(name).digest().map((x) => 128 + (x >> 1));
  const row = Buffer.alloc(1 + w * 3);
  for (let x = 0; x < w; x++) row.set(x % 20 < 10 && x / 20 < bars ? [40, 40, 40] : [r, g, b], 1 + x * 3);
  const chunk = (type, data) => {
    const c = Buffer.alloc(12 + data.length);
    c.writeUInt32BE(data.length, 0); c.write(type, 4); data.copy(c, 8);
    c.writeUInt32BE(crc(c.subarray(4, 8 + data.length)), 8 + data.length);
    return c;
  };
  const head = Buffer.alloc(13);
  head.writeUInt32BE(w, 0); head.writeUInt32BE(h, 4); head[8] = 8; head[9] = 2;
  return Buffer.concat([Buffer.from('89504e470d0a1a0a', 'hex'), chunk('IHDR', head),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(h).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
}
function wav(ms, rate = 8000) {  // 8-bit mono 440 Hz tone
  const n = Math.round(ms * rate / 1000), b = Buffer.alloc(44 + n);
  b.write('RIFF', 0); b.writeUInt32LE(36 + n, 4); b.write('WAVEfmt ', 8); b.writeUInt32LE(16, 16); b.writeUInt16LE(1, 20);
  b.writeUInt16LE(1, 22); b.writeUInt32LE(rate, 24); b.writeUInt32LE(rate, 28); b.writeUInt16LE(1, 32); b.writeUInt16LE(8, 34);
  b.write('data', 36); b.writeUInt32LE(n, 40);
  for (let i = 0; i < n; i++) b[44 + i] = 128 + Math.round(60 * Math.sin(2 * Math.PI * 440 * i / rate));
  return b;
}
class Raw { constructor(type, body, status = 200) { Object.assign(this, {type, body, status}); } }
const notFound = () => new Raw('application/json', JSON.stringify({code: 404, message: 'not found'}), 404);
function staticFile(host, path) {
  if (state.files[host + '/' + path]) return new Raw(state.files[host + '/' + path].type, state.files[host + '/' + path].data);  // uploaded
  const byHash = (h) => Object.values(state.lessons).find((l) => l.slideHash === h);
  let m = /^([^/]+)\/slide-(\d+)\.png$/.exec(path), l;
  if (m && /^(courseware-images|image)\.example$/.test(host) && (l = byHash(m[1])) && +m[2] < l.pages) return new Raw('image/png', png(m[1], +m[2] + 1));
  if ((m = /^([^/]+)\/thumbnail\.jpg$/.exec(path)) && /^slides(-bucket)?\.example$/.test(host) && byHash(m[1])) return new Raw('image/png', png(m[1]));
  m = /^([^/]+)\/(events\.json|audio\.mp[34])$/.exec(path);  // audio.mp4: fileType 1 lessons (same tone)
  if (m && host === 'media-store.example' && (l = state.lessons[m[1]]) && ended(l)) {
    const r = replay(l);
    return m[2] === 'events.json' ? new Raw('application/json', JSON.stringify(r)) : new Raw('audio/wav', wav(Math.min(r.duration, 10000)));
  }
  if ((m = /^([^/]+)\/video\.mp4$/.exec(path)) && host === 'media-store.example' && (l = state.lessons[m[1]]) && l.fileType === 2 && ended(l)) return new Raw('video/mp4', VIDEO);
  if ((m = /^openclass\/([^/]+)\/(part-1|live)\.wav$/.exec(path)) && host === 'media.example' && pcLessonById(m[1])) return new Raw('audio/wav', wav(10000));
  if (SEED_FILES.has(host + '/' + path) && /\.(png|jpg)$/.test(path)) return new Raw('image/png', png(path));
  if (SEED_FILES.has(host + '/' + path) && /\.mp4$/.test(path)) return new Raw('video/mp4', VIDEO);
  return notFound();
}

// ---------------------------------------------------------------- home: 1-on-1 lists, calendar, notices, teacher messages
state.letters = (seed.teacherMessages || []).map((m) => ({...m, time: at(m.min), read: !!m.read}));
const lessonType = (l) => l.regular ? '正式课' : '测评课';
const myLessons = (u) => Object.values(state.lessons).filter((l) => l.student === u.mobile).sort((a, b) => a.start - b.start);
const lessonRow = (l) => ({lessonId: l.id, lessonUID: l.uid, subject: l.subject, type: lessonType(l), startTime: l.start,
  endTime: l.end, lastMin: l.minutes, teacherName: teacherOf(l).realName, teacherAvatar: teacherOf(l).headImage || '', hasTencentChannel: false});
const ymd = (t) => { const d = new Date(t); return `${d.getFullYear()}-${String(d.getMonth() + 1).padStart(2, '0')}-${String(d.getDate()).padStart(2, '0')}`; };
function page(list, p, size = 10) {  // 1-based pageNo/pageSize (or index) as the app sends them
  const n = Math.max(1, +p.pageSize || size), no_ = Math.max(1, +(p.pageNo || p.index) || 1);
  return {pageNo: no_, pageCount: Math.max(1, Math.ceil(list.length / n)), items: list.slice((no_ - 1) * n, no_ * n)};
}
const notice = (m) => ({id: m.id, content: m.content, createdAt: m.time, status: m.read ? 1 : 0, jumpTo: m.linkUrl || ''});
const byUserid = (id) => Object.values(state.users).find((x) => x.userid === String(id));
const between = (a, b) => state.letters.filter((m) => (m.from === a.mobile && m.to === b.mobile) || (m.from === b.mobile && m.to === a.mobile))
  .sort((x, y) => x.time - y.time);
function conversations(u) {  // one row per teacher the student has letters with, newest first
  const others = [...new Set(state.letters.filter((m) => m.to === u.mobile || m.from === u.mobile).map((m) => m.from === u.mobile ? m.to : m.from))];
  return others.map((o) => {
    const t = state.users[o], all = between(u, t), last = all[all.length - 1];
    return {msgType: '0', senderId: Number(t.userid), senderName: t.realName, avatar: t.headImage || '', body: last.body, sendAt: last.time,
      count: all.filter((m) => m.to === u.mobile && !m.read).length};
  }).sort((a, b) => b.sendAt - a.sendAt);
}

// ---------------------------------------------------------------- the "me" tab's per-student state (seed.me.students)
const meDay = (ago) => ymd(Date.now() - ago * 86400000);  // the day `ago` days back, yyyy-MM-dd
function me(u) {
  if (!u.me) {
    const s = JSON.parse(JSON.stringify(seed.me.students[u.mobile] || {}));
    u.me = {...s, signDays: new Set((s.signDaysAgo || []).map(meDay)), payments: s.payments || [],
      hours: s.hours || [{type: '普通', general: 0, gift: 0}], points: (s.points || []).map(({min, ...x}) => ({...x, inTime: at(min)}))};
  }
  return u.me;
}
const hasPaid = (u) => me(u).payments.some((o) => o.depositType === '1' || (o.subDeposits || []).some((x) => x.depositType === '1'));
const usedLessons = (u) => Object.values(state.lessons).filter((l) => l.student === u.mobile && ended(l)).sort((a, b) => a.end - b.end);
function signInfo(u) {  // days signed in a row up to today (or yesterday); a day's points: the streak's length, at most 7
  const days = me(u).signDays, signed = days.has(meDay(0));
  let n = 0;
  while (days.has(meDay(n + (signed ? 0 : 1)))) n++;
  const score = (k) => String(Math.min(k, 7));
  return {signStatus: signed, checkDays: String(n), todayScore: score(signed ? n : n + 1), tomorrowScore: score(signed ? n + 1 : n + 2)};
}
const mePage = (list, p, size) => { const g = page(list, p, size); return {pageNo: g.pageNo, pageCount: g.pageCount, list: g.items}; };

// ---------------------------------------------------------------- public classes (publicclass): lists, detail, enrolment, progress
const publicClasses = seed.publicClasses.map((c) => ({...c, enrolled: new Set(c.enrolled || []), progress: {}}));
const pcById = (id) => publicClasses.find((c) => c.id === String(id));
const pcLessons = (c) => c.lessons.map((l, i) => ({...l, index: i, start: at(l.startMin), end: at(l.startMin + l.minutes)}));
const pcLessonById = (id) => publicClasses.some((c) => c.lessons.some((l) => l.lessonId === id));
function pcStatus(l, now = Date.now()) {  // 0 等待直播, 1 即将直播 (within 30 min), 2 直播中, 3 直播结束
  return now >= l.end ? 3 : now >= l.start ? 2 : l.start - now <= 30 * 60000 ? 1 : 0;
}
const pcAll = (v) => !v || v === '全部';
const pcPairs = () => ['全部', ...seed.grades].map((grade) => ({grade, subs: ['全部', ...seed.subjects]}));
function pcCard(c) {
  const ls = pcLessons(c);
  return {id: c.id, commodityName: c.commodityName, courseCycle: `${c.season} · ${ls.length}讲`, pics: c.pics,
    liveBeginTime: Math.min(...ls.map((l) => l.start)), liveEndTime: Math.max(...ls.map((l) => l.end)),
    teacherName: (state.users[c.teacher] || {}).realName};
}
function pcNext(c, now = Date.now()) {  // the next lesson's start (live ones first), ended classes last
  const open = pcLessons(c).filter((l) => l.end > now).map((l) => Math.max(l.start, now));
  return open.length ? Math.min(...open) : Infinity;
}
function pcDetail(c, user, token, origin) {
  const mine = !!user && c.enrolled.has(user.mobile), last = user && c.progress[user.mobile];
  return {
    commodityInfoForAppDto: {id: c.id, commodityName: c.commodityName, pics: c.pics, vip: false, count: c.enrolled.size,
      liveVideoProgressVO: last ? {last} : null,
      lessons: pcLessons(c).map((l) => {
        const status = pcStatus(l), open = l.type === '试听课' || mine, media = `${origin.replace(/\/\/[^/:]+/, '//media.example')}openclass/${l.lessonId}/`;
        return {lessonId: l.lessonId, orderStr: `第${l.index + 1}讲`, lessonSubject: l.title, lessonType: l.type, status,
          scheduleStartTime: l.start, scheduleEndTime: l.end, isPurchase: mine ? 1 : 0,
          vods: open && status === 3 ? [media + 'part-1.wav'] : [], shareUrl: `https://h5.example/openclass/${c.id}?lessonId=${l.lessonId}`,
          enterChatRoomInfoDto: {chatRoomAdd: origin, chatId: user ? user.userid : '', chatToken: token || '', newChatroomId: c.chatRoomId,
            httpPullUrl: open && status === 2 ? media + 'live.wav' : ''}};
      })},
    purchaseSkuChooseInfo: {skus: [{skuId: c.id, freeClass: !c.price, hadBought: mine ? 1 : 0,
      tpQuaClsDesc: c.price ? `${c.price}积分兑换` : '免费报名'}]},
  };
}

// ---------------------------------------------------------------- the route table: "<host group> <path>" -> handler
// A handler gets {p: query + body fields, files, user, token, host, proto} and returns the JSON answer (or a Raw).
const routes = {
  // account
  'mobile api/user/gradeInfo': () => ok(seed.grades),
  'mobile api/user/sendSmsVerifierByRegister': ({p}) => !PHONE.test(p.mobile) ? no('请输入11位手机号')
    : state.users[p.mobile] ? no('该手机号已注册，请直接登录') : sendCode(p.mobile),
  'mobile api/user/register': ({p}) => {
    if (!PHONE.test(p.mobile)) return no('请输入11位手机号');
    if (state.users[p.mobile]) return no('该手机号已注册，请直接登录');
    if (!seed.grades.includes(p.grade)) return no('请选择学生年级');
    if (!takeCode(p.mobile, p.validateCode)) return no('验证码错误');
    const id = String(state.nextId++);
    const u = state.users[p.mobile] = {userid: id, stuId: 'S' + id, mobile: p.mobile, password: 'hello' + p.mobile.slice(-4), realName: '',
      grade: p.grade, role: 'student', headImage: '', points: 0, firstLogin: true, appointId: 'A' + id, channel: p.channelProgram};
    welcome(u);
    return ok({appointId: u.appointId, mobile: u.mobile, password: u.password, subject: seed.subjects});
  },
  'mobile api/user/finishAppoint': ({p}) => {
    const u = Object.values(state.users).find((x) => x.appointId && x.appointId === p.appointId);
    if (!u) return no('预约信息不存在');
    if (p.userName) u.realName = p.userName;
    if (p.weakSubject) u.weakSubject = p.weakSubject;
    return ok();
  },
  'mobile api/user/login': ({p}) => {  // password = RSA(logintime + password)
    const u = state.users[p.mobile];
    if (!u) return no('该手机号尚未注册');
    if (!pwOk(u, p.password, text(p.logintime))) return no('账号或密码错误');
    const first = !!u.firstLogin;
    u.firstLogin = false;
    return ok(loginData(u, openSession(u), first));
  },
  'chat api/user/get-basic-info': ({p, user}) => {  // lib.common ZenveVioBaseResponseBean: 0 = success, msg is a String[]
    const u = user || (state.users[p.mobile] && (state.users[p.mobile].password === p.password || pwOk(state.users[p.mobile], p.password)) ? state.users[p.mobile] : null);
    return !u ? {code: 1, msg: ['账号或密码错误'], data: null} : {code: 0, msg: [], data: {id: u.userid, userId: u.userid,
      name: u.realName, role: u.role, clientEnabled: true, avatar: u.headImage || '', qq: '', school: u.school || '',
      points: String(u.points || 0), mins: '0', extraMins: '0', specialMins: '0', specialExtraMins: '0', qbMins: '0', qbExtraMins: '0'}};
  },
  // the channel landing page (login.YXPWelcomeActivity.getYXPUrl); the screen opens its log-in link natively
  'files mobile/': () => new Raw('text/html; charset=utf-8', '<!DOCTYPE html><html><head><meta charset="utf-8">' +
    '<title>示例教育</title></head><body><h3>名师1对1在线辅导</h3><p>新用户免费试听一节1对1课。</p>' +
    '<p><a href="exampleapp://www.app.example/login">已有账号，立即登录</a></p></body></html>'),
  'mobile api/user/validateCode': ({p}) => !PHONE.test(p.mobile) ? no('请输入11位手机号')
    : !state.users[p.mobile] ? no('该手机号尚未注册') : sendCode(p.mobile),
  'mobile api/user/forgetPassword': ({p}) => {
    const u = state.users[p.mobile], pw = rsa(p.newPassword);
    if (!u) return no('该手机号尚未注册');
    if (!pw || pw.length < 8) return no('密码需要大于等于八位');
    if (!takeCode(p.mobile, p.validateCode)) return no('验证码错误');
    setPassword(u, pw);
    return ok('');
  },
  'mobile api/user/checkValidateCode': ({p}) => {
    if (!takeCode(p.mobile, p.code)) return no('验证码有误');
    const t = hex();
    state.resetTokens[t] = p.mobile;
    return ok(t);
  },
  'mobile api/user/changePassword': ({p}) => {
    const mobile = state.resetTokens[p.token], pw = rsa(p.newPassword);
    if (!mobile || (p.mobile && p.mobile !== mobile)) return no('验证已失效，请重新获取验证码');
    if (!pw || pw.length < 8) return no('密码需要大于等于八位');
    delete state.resetTokens[p.token];
    setPassword(state.users[mobile], pw);
    return ok(true);
  },
  'mobile api/student/modifyPassword': ({p, user}) => {
    if (!user) return relogin();
    if (!pwOk(user, p.oldPassword)) return no('当前密码错误');
    const pw = rsa(p.newPassword);
    if (!pw || pw.length < 8) return no('密码需要大于等于八位');
    setPassword(user, pw);
    return ok('');
  },
  'mobile api/student/logout': ({token}) => {
    if (token) { const s = state.sessions[token]; dropSessions((x) => x === s); }
    return ok();
  },
  // the "me" tab: user centre, profile, records, hours, sign-in and points, help, settings (seed.me)
  'mobile api/student/stuCenter': ({user}) => !user ? relogin() : ok({id: Number(user.userid), userId: user.userid,
    firstName: user.realName || '', mobile: user.mobile, avatar: user.headImage || '', totalPoints: String(user.points || 0),
    lessonHours: String(usedLessons(user).length), finishedTopics: String(me(user).finishedTopics || 0), inviteUrl: seed.me.inviteUrl}),
  'mobile api/student/info': ({user}) => !user ? relogin() : ok({avatar: user.headImage || '', firstName: user.realName || '',
    email: me(user).email || '', stuGender: me(user).gender || '', stuGrade: user.grade || '', stuProv: me(user).prov || '',
    stuCity: me(user).city || '', stuArea: me(user).area || '', hasPaidRecord: hasPaid(user) ? 1 : 0, gradeValues: seed.grades}),
  'mobile api/student/modifyInfo': ({p, user}) => {  // only the non-empty fields change
    if (!user) return relogin();
    const m = me(user);
    if (p.firstName && !/^[\u4e00-\u9fa5a-zA-Z]{1,14}$/.test(p.firstName)) return no('学生姓名应为1-14位中英文');
    if (p.email && !/^[\w.-]+@([\w-]+\.)+[a-zA-Z]{2,4}$/.test(p.email)) return no('邮箱格式不正确');
    if (p.stuGrade && (!seed.grades.includes(p.stuGrade) || hasPaid(user))) return no(hasPaid(user) ? '已购课学员不能修改年级' : '请选择学生年级');
    if (p.stuGender && !['男', '女'].includes(p.stuGender)) return no('请选择性别');
    if (p.firstName) user.realName = p.firstName;
    if (p.email) m.email = p.email;
    if (p.stuGender) m.gender = p.stuGender;
    if (p.stuGrade) user.grade = p.stuGrade;
    if (p.stuProv || p.stuCity || p.stuArea) Object.assign(m, {prov: p.stuProv || '', city: p.stuCity || '', area: p.stuArea || ''});
    return ok(null, '修改成功');
  },
  'mobile api/student/uploadAvatar': ({files, user}) => {  // multipart "avatar"; the picture is served back from image.example
    if (!user) return relogin();
    const f = files.avatar;
    if (!f || !f.data.length) return no('请选择头像图片');
    const path = `image.example/avatar/upload-${user.userid}-${Date.now()}.jpg`;
    state.files[path] = {type: 'image/jpeg', data: f.data};
    user.headImage = 'https://' + path;
    return ok({avatarUrl: user.headImage}, '头像上传成功');
  },
  'mobile api/student/updateparentmobile': ({p, user}) => !user ? relogin() : !PHONE.test(p.parentMobile || '')
    ? no('请输入正确的手机号码') : (me(user).parentMobile = p.parentMobile, ok('', '保存成功')),
  'mobile api/student/updateschool': ({p, user}) => !user ? relogin() : !String(p.school || '').trim()
    ? no('学校信息不能为空') : (user.school = String(p.school).trim(), ok('', '保存成功')),
  'mobile api/content/tradeDetails': ({p, user}) => !user ? relogin() : ok(mePage(usedLessons(user).reverse().map((l) => ({
    title: `${l.subject}1对1：${l.keyPoint}`, cost: '-1课时', createdAt: l.endedAt || l.end, hourType: l.regular ? '精品课时' : '试听课时'})), p, 15)),
  'mobile api/content/payments': ({p, user}) => !user ? relogin() : ok(mePage(me(user).payments.map((o) => ({...o,
    dealAt: o.dealMin !== undefined ? String(at(o.dealMin)) : '', expiredAt: o.expireMin !== undefined ? String(at(o.expireMin)) : '',
    // an order paid at once is one deposit of its own (the app validates the first deposit's tradeNo)
    subDeposits: o.subDeposits || [{tradeNo: o.tradeNo, depositName: '全款', money: o.money, depositType: o.depositType, payType: o.payType}]})), p, 15)),
  'mobile api/payment/validatePayType': ({p, user}) => {  // an unpaid order (or sub-deposit) of this student may go to payment
    if (!user) return relogin();
    const all = me(user).payments.flatMap((o) => [o, ...(o.subDeposits || [])]), o = all.find((x) => x.tradeNo === p.tradeNo);
    return !o ? no('订单不存在') : o.depositType === '1' ? no('该订单已支付') : ok();
  },
  'mobile api/student/hours': ({user}) => !user ? relogin() : ok(me(user).hours.map((h) => ({
    allHoursTypeName: `剩余${h.type}课时`, allHoursValue: `${h.general + h.gift}课时`, generalHoursTypeName: '购买课时',
    generalHoursValue: `${h.general}课时`, giftHoursTypeName: '赠送课时', giftHoursValue: `${h.gift}课时`}))),
  'mobile api/studycode/exStudyCode': ({p, user}) => {
    if (!user) return relogin();
    const c = seed.me.studyCodes.find((x) => x.code === String(p.studyCode || '').trim().toUpperCase());
    if (!c) return no('学习码无效，请核对后重新输入');
    if (state.usedCodes[c.code]) return no('该学习码已被使用');
    state.usedCodes[c.code] = user.mobile;
    me(user).hours[0].gift += c.hours;
    return ok(null, `兑换成功，获得${c.hours}课时`);
  },
  'mobile api/student/myTaskInfo': ({p, user}) => {
    if (!user) return relogin();
    const days = me(user).signDays, month = `${p.year}-${String(p.month).padStart(2, '0')}-`;
    return ok({checktimeInfo: signInfo(user), monthChecktime: [...days].filter((d) => d.startsWith(month)).sort().map((date) => ({date}))});
  },
  'mobile api/student/myTaskInfo/visitor': () => ok(null),
  'mobile api/student/signOn': ({user}) => {
    if (!user) return relogin();
    if (me(user).signDays.has(meDay(0))) return no('今天已经签到过了');
    me(user).signDays.add(meDay(0));
    const info = signInfo(user);
    user.points = (user.points || 0) + Number(info.todayScore);
    me(user).points.push({type: '1.0', points: info.todayScore, description: '每日签到', inTime: Date.now()});
    return ok(info, '签到成功');
  },
  'mobile api/student/scoringList': ({p, user}) => {
    if (!user) return relogin();
    return ok(mePage([...me(user).points].sort((a, b) => b.inTime - a.inTime), {pageNo: p.pageNo}, 10));
  },
  'mobile api/growth/growthAdd': ({user}) => !user ? relogin() : ok(),
  'mobile api/student/serviceAndFeedback': () => ok({servicePhone: seed.me.servicePhone, serviceTime: seed.me.serviceTime}),
  'mobile api/student/helpList': () => ok({pageCount: 1, list: seed.me.help.map(({id, title}) => ({id, title}))}),
  'mobile api/student/helpDetail': ({p}) => {
    const h = seed.me.help.find((x) => x.id === p.id);
    return h ? ok(h) : no('问题不存在');
  },
  'mobile api/clientComment/saveStudentComment': ({p, user}) => {
    if (!String(p.clientContent || '').trim()) return no('提交内容不能为空');
    state.feedback.push({mobile: (user && user.mobile) || p.authorMobile, name: p.authorName, content: p.clientContent, time: Date.now()});
    return ok('', '提交成功');
  },
  'mobile api/content/info': () => ok({servicePhone: seed.me.servicePhone}),
  'mobile api/autoupdate/checkUpdate': ({p}) => {
    const v = seed.me.appVersion, num = (s) => String(s || '0').split('.').map(Number);
    const [a, b] = [num(p.version), num(v.newVersion)], n = Math.max(a.length, b.length);
    let newer = false;
    for (let i = 0; i < n; i++) if ((a[i] || 0) !== (b[i] || 0)) { newer = (b[i] || 0) > (a[i] || 0); break; }
    return ok({...v, update: newer});
  },
  'mobile api/user/isPayed': ({user}) => !user ? relogin() : hasPaid(user) ? no('您有已购买的课程，暂不能注销账户') : ok('0'),
  'mobile api/user/sendVcode': ({user}) => !user ? relogin() : sendCode(user.mobile),
  'mobile api/user/cancelUser': ({p, user}) => {
    if (!user) return relogin();
    if (hasPaid(user)) return no('您有已购买的课程，暂不能注销账户');
    if (!takeCode(user.mobile, p.code)) return no('验证码有误');
    delete state.users[user.mobile];
    dropSessions((s) => s.mobile === user.mobile);
    return ok('', '账户已注销');
  },
  'files growth': ({p}) => new Raw('text/html; charset=utf-8', `<!DOCTYPE html><html><head><meta charset="utf-8"><title>会员中心</title></head>
<body><h3>会员成长中心</h3><p>用户 ${text(p.userId)}：${(Object.values(state.users).find((u) => u.userid === p.userId) || {}).points || 0} 积分</p>
<button onclick="share(1)">保存海报</button> <button onclick="share(2)">分享到微信</button>
<script>var poster='${POSTER}';  // plain Base64 of the JPEG, as VipCenterActivity.base64ToFile decodes it
function share(t){WebViewJavascriptBridge.callHandler('sharePosters',{type:t,image:poster},function(){});}</script></body></html>`),
  'files mobile/help_android.html': () => new Raw('text/html; charset=utf-8', `<!DOCTYPE html><html><head><meta charset="utf-8"><title>使用帮助</title></head>
<body>${seed.me.help.map((h, i) => `<h4 onclick="AndroidHelp.submit_Usehelp('${i}')">${h.title}</h4><p>${h.content}</p>`).join('')}</body></html>`),
  // home page
  'mobile api/index/indexInfo': ({user}) => ok(home(user)),
  'mobile api/index/startUpShow': () => ok({...seed.welcome, beginTime: T0, endTime: at(60 * 24 * 365)}),
  'mobile api/message/getMsgAmount': ({user}) => ok(String(user ? state.messages.filter((m) => m.to === user.mobile && !m.read).length : 0)),
  'mobile api/index/loadHoliday': () => ok(seed.holiday),
  // home: gifts, free audition, 1-on-1 lessons and calendar, message centre, teacher messages
  'mobile api/gift/getGift': ({p, user}) => {
    if (!user) return relogin();
    const gifts = user.gifts = user.gifts || {};
    if (gifts[p.type]) return no('已领取');
    gifts[p.type] = true;
    return ok(null, '领取成功');
  },
  'mobile api/course/setTestLessonReportViewed': ({p, user}) => {  // the home page's test-report card is then gone
    if (!user) return relogin();
    const l = myLessons(user).find((x) => x.id === String(p.lessonId));
    if (l) l.reportViewed = true;
    return ok();
  },
  'mobile api/index/inviteFrm': ({user}) => ok({count: 1000 + (state.bookings || 0), userName: user ? user.realName || '' : '',
    mobile: user ? user.mobile : '', grade: user ? user.grade : '', grade_subject: seed.grades.map((g) => ({grade: g, subject: seed.subjects}))}),
  'mobile api/user/register-student': ({p}) => {  // free audition: books it, making an account for a new mobile
    if (!p.userName) return no('姓名请输入1-14位中英文字符');
    if (!PHONE.test(p.mobile)) return no('请输入正确的手机号码');
    state.bookings = (state.bookings || 0) + 1;
    let u = state.users[p.mobile];
    const isNew = !u;
    if (isNew) {
      const id = String(state.nextId++);
      u = state.users[p.mobile] = {userid: id, stuId: 'S' + id, mobile: p.mobile, password: 'hello' + p.mobile.slice(-4), realName: p.userName,
        grade: p.grade, role: 'student', headImage: '', points: 0, firstLogin: true, weakSubject: p.weakSubject, channel: p.channelProgram};
      welcome(u);
    }
    (u.auditions = u.auditions || []).push({grade: p.grade, weakSubject: p.weakSubject, time: Date.now()});
    return ok({isNew, mobile: u.mobile}, '预约成功，课程顾问将尽快与您联系');
  },
  'mobile api/lesson/unstartlessons': ({p, user}) => {
    if (!user) return relogin();
    const pg = page(myLessons(user).filter((l) => !ended(l) && l.end > Date.now()), p);
    return ok({pageNo: pg.pageNo, pageCount: pg.pageCount, showPadFrm: !!user.padPrompt, unStartList: pg.items.map(lessonRow)});
  },
  // dialog.PadUtils on a tablet: type 1 the home tab's prompt, 2 the one before entering a lesson (unstartlessons' showPadFrm)
  'mobile api/lesson/showPadFrm': ({p}) => seed.padPrompts[p.type] ? ok(seed.padPrompts[p.type]) : no('参数错误'),
  'mobile api/lesson/coursedetail': ({p, user}) => {
    if (!user) return relogin();
    const l = myLessons(user).find((x) => x.id === String(p.lessonId)), now = Date.now();
    if (!l) return no('课程不存在');
    const t = teacherOf(l);
    return ok({subject: l.subject, type: lessonType(l), keyPoint: l.keyPoint, startTime: l.start, endTime: l.end,
      stateText: ended(l) || now >= l.end ? '已结束' : now >= l.start ? '上课中' : '未开始', teacherName: t.realName,
      teacherAvatar: t.headImage || '', teacherIntro: `${t.subject || ''}老师`});
  },
  'mobile api/lesson/monthlessons': ({p, user}) => {
    if (!user) return relogin();
    const days = {}, month = `${p.year}-${String(p.month).padStart(2, '0')}`;
    for (const l of myLessons(user)) if (ymd(l.start).startsWith(month)) (days[ymd(l.start)] = days[ymd(l.start)] || []).push(lessonRow(l));
    return ok(Object.entries(days).map(([date, lessons]) => ({date, lessons})));
  },
  'mobile api/message/getMyMessages': ({p, user}) => {  // viewStatus -1 all, 0 unread, 1 read
    if (!user) return relogin();
    const v = +p.viewStatus, mine = state.messages.filter((m) => m.to === user.mobile && (v !== 0 || !m.read) && (v !== 1 || m.read))
      .sort((a, b) => b.time - a.time);
    const pg = page(mine, p);
    return ok({pageCount: pg.pageCount, list: pg.items.map(notice)});
  },
  'mobile api/message/updateMsgToRead': ({p, user}) => {
    if (!user) return relogin();
    const m = state.messages.find((x) => x.id === String(p.msgId) && x.to === user.mobile);
    if (!m) return no('消息不存在');
    m.read = true;
    return ok();
  },
  'mobile api/message/my': ({p, user}) => {
    if (!user) return relogin();
    const pg = page(conversations(user), p);
    return ok({pageNo: pg.pageNo, pageCount: pg.pageCount, list: pg.items});
  },
  'mobile api/message/list': ({p, user}) => {  // page 1 = the newest pageSize letters, each page oldest first; marks them read
    if (!user) return relogin();
    const t = byUserid(p.fromId);
    if (!t) return no('联系人不存在');
    const all = between(user, t).reverse(), pg = page(all, p, 15);
    pg.items.forEach((m) => { if (m.to === user.mobile) m.read = true; });
    return ok({pageNo: pg.pageNo, pageCount: pg.pageCount, list: pg.items.reverse().map((m) => ({
      senderId: Number(state.users[m.from].userid), body: m.body, createdAt: String(m.time)}))});
  },
  'mobile api/message/send': ({p, user}) => {
    if (!user) return relogin();
    const t = byUserid(p.userId);
    if (!t) return no('联系人不存在');
    if (!String(p.message || '').trim()) return no('消息不能为空');
    state.letters.push({from: user.mobile, to: t.mobile, body: String(p.message), time: Date.now(), read: false});
    return ok('');
  },
  // public classes: home (tabs, filter), a tab's list, my classes, detail, free enrolment, points exchange, watch progress
  'mobile api/openapp/getTypeAndGrade': () => ok({listTypes: ['全部', ...new Set(publicClasses.map((c) => c.season))], pairs: pcPairs()}),
  'mobile api/openapp/getCommodities': ({p}) => {  // orderBy: default | auto (即将开始) | hot (人气优先)
    let list = publicClasses.filter((c) => (pcAll(p.courseGrade) || c.grade === p.courseGrade) && (pcAll(p.lessonSubject) || c.subject === p.lessonSubject)
      && (pcAll(p.courseSeason) || c.season === p.courseSeason));
    if (p.orderBy === 'auto') list = list.sort((a, b) => pcNext(a) - pcNext(b));
    else if (p.orderBy === 'hot') list = list.sort((a, b) => b.enrolled.size - a.enrolled.size);
    const pg = page(list, p);
    return ok({selectedGrade: p.courseGrade || '全部', pageCommodities: {pageCount: pg.pageCount, data: pg.items.map(pcCard)}});
  },
  'mobile api/openapp/getMyCommodities': ({p, user}) => {  // cursor paging: lastId = how many were sent, 0 = no more
    if (!user) return relogin();
    const mine = publicClasses.filter((c) => c.enrolled.has(user.mobile) && (pcAll(p.lessonSubject) || c.subject === p.lessonSubject));
    const from = Math.max(0, +p.lastId || 0), n = Math.max(1, +p.pageSize || 10), items = mine.slice(from, from + n);
    return ok({lastId: from + n < mine.length ? from + n : 0, list: items.map(pcCard),
      gradesubs: {pairs: [{grade: user.grade, subs: ['全部', ...seed.subjects]}]}});
  },
  'mobile api/openapp/getCommodityInfoForApp': ({p, user, token, host, proto}) => {
    const c = pcById(p.cid);
    return c ? ok(pcDetail(c, user, token, `${proto}://${host}/`)) : no('课程不存在');
  },
  'mobile api/openapp/addTryCommodity': ({p, user}) => {  // cid = the SKU; only a free class is added this way
    if (!user) return relogin();
    const c = pcById(p.cid);
    if (!c) return no('课程不存在');
    if (c.price && !c.enrolled.has(user.mobile)) return no('该课程需要兑换');
    c.enrolled.add(user.mobile);
    return ok();
  },
  'mobile api/openapp/exchangeOpe': ({p, user}) => {  // opeType 1: the quote; 2: pay the points and enrol. expType 7 = 积分
    if (!user) return relogin();
    const c = pcById(p.skuId), cost = c ? c.price || 0 : 0, points = user.points || 0;
    if (!c) return no('课程不存在');
    if (c.enrolled.has(user.mobile)) return no('您已报名该课程');
    if (+p.opeType === 1) return ok({expType: 7, expVal: cost, leftVal: points});
    if (+p.opeType !== 2) return no('参数错误');
    if (points < cost) return no(`积分不足，兑换需要${cost}积分，您有${points}积分`);
    user.points = points - cost;
    c.enrolled.add(user.mobile);
    return ok({expType: 7, expVal: cost, leftVal: user.points});
  },
  'mobile api/openapp/recordVideoPlayInfo': ({p, user}) => {  // JSON RecordLessonBean: cid, last {lessonId, duration ms}
    if (!user) return relogin();
    const c = pcById(p.cid), last = p.last || {};
    if (!c || !c.lessons.some((l) => l.lessonId === last.lessonId)) return no('课程不存在');
    c.progress[user.mobile] = {lessonId: last.lessonId, duration: Math.max(0, +last.duration || 0)};
    return ok([]);
  },
  // start: the agreement shown once logged in, the first-install device report, the route table (link key -> page)
  'mobile api/service_contract/content': () => ok(seed.contract),
  'mobile api/ocpa/actionAdd': () => ok(),
  'openclass api/app/classNameMatch': () => ok(Object.fromEntries(Object.entries(seed.routes).map(([k, v]) => [k, {className: v}]))),
  // live lesson: socket address (lib.signal FetchBean: code "0", data = socket URL) and the ping before "send device"
  'chat api/load-balancing/fetch-server': ({p, host, proto}) => state.lessons[p.lessonUID]
    ? {code: 0, data: `${proto}://${host}/`} : {code: 1, data: '', msg: '课程不存在'},
  'mobile api/load-balancing/ping': () => ({code: 0, data: String(Date.now())}),
  // live lesson: entering (lib.signal BeforStartBean: code 0 = may enter, else msg[0]), pictures sent to the teacher,
  // online help, the recording notice and the rating prompt after class
  'chat api/lesson/before-start-process': ({p}) => {
    const u = state.users[p.mobile], l = state.lessons[p.lessonUID], now = Date.now();
    if (!u || u.password !== p.password) return {code: 1, msg: ['用户名或密码错误']};
    if (!l || l.student !== u.mobile) return {code: 1, msg: ['课程不存在']};
    if (ended(l) || now > l.end + 30 * 60000) return {code: 1, msg: ['课程已结束']};
    if (now < l.start - 30 * 60000) return {code: 1, msg: ['课程还未开始，请在上课前30分钟内进入教室']};
    return {code: 0, msg: []};
  },
  'mobile api/lesson/upload': ({p, files, user}) => {  // UploadPicService: the picture becomes a one-page courseware
    if (!user) return relogin();
    const l = state.lessons[p.lessonUID], f = files.file;
    if (!l || l.student !== user.mobile) return no('课程不存在');
    if (!f || !f.data.length) return no('请选择图片');
    const slideHash = hex(8), key = `courseware-images.example/${slideHash}/slide-0.png`;
    state.files[key] = {type: 'image/jpeg', data: f.data};
    (l.pictures = l.pictures || []).push({slideHash, from: user.mobile, time: Date.now()});
    return ok({url: 'http://' + key, slideHash, fileName: f.filename}, '上传成功');
  },
  // Tencent room sign-in (cyvozo.media MediaProcessByTencent: form mobile = the 9-digit uid the app derives from the
  // phone, password; tencent BaseBean: 1 = success, data.sigstr)
  'chat api/tencent/sign': ({p}) => {
    const u = Object.values(state.users).find(x => String(Number(x.mobile) % 1e9 < 1e8 ? Number(x.mobile) % 1e9 + 1e8
      : Number(x.mobile) % 1e9) === String(p.mobile));
    if (!u || u.password !== p.password) return {code: 0, message: '用户名或密码错误', data: null};
    const sigstr = crypto.createHmac('sha256', 'tencent-sign').update(p.mobile + ':' + Date.now()).digest('base64');
    return ok({sigstr});
  },
  'chat api/lesson/update_device': ({p}) => {  // NetworkWrapper.onlinehelp (JSON, clear password) -> FetchBean
    const u = state.users[p.mobile], l = state.lessons[p.lessonUID];
    if (!u || u.password !== p.password) return {code: 1, data: '', msg: '用户名或密码错误'};
    if (!l) return {code: 1, data: '', msg: '课程不存在'};
    let desc = String(p.questionDesc || '');
    try { desc = decodeURIComponent(desc.replace(/\+/g, ' ')); } catch (e) { /* kept as sent */ }
    (l.helps = l.helps || []).push({mobile: u.mobile, isok: p.isok, type: p.type, question: p.question, questionDesc: desc,
      imageURL: p.imageURL, time: Date.now()});
    return {code: 0, data: ''};
  },
  'chat api/lesson/update_device_image': ({p, files}) => {  // ClipWindowsService: the help screenshot (OnLineHelpPicBean)
    const l = state.lessons[p.lessonUID], f = files.file;
    if (!l || !f || !f.data.length) return no('上传失败，请重新上传');
    const key = `media.example/${l.uid}/upload.png`;
    state.files[key] = {type: 'image/png', data: f.data};
    return ok('http://' + key, '上传成功');
  },
  'chat api/audio-event/push': ({p, files}) => {  // UploadLesoonMP3Service after "lesson end"
    const l = state.lessons[p.lessonUID];
    if (!l || !files.file) return no('课程不存在');
    l.audioPushed = (l.audioPushed || 0) + 1;
    return ok();
  },
  'chat api/lesson/uploaded': ({p}) => {  // the student's recording is in: the replay is made (clientState "3")
    const l = state.lessons[p.lessonUID];
    if (!l) return no('课程不存在');
    l.clientState = '3';
    return ok();
  },
  'mobile api/lesson_evaluate/canShowFrm': ({p, user}) => {  // FrameActivity after the classroom closes: BaseBean<Boolean>
    if (!user) return relogin();
    const l = state.lessons[p.lessonUid];
    return ok(!!l && l.student === user.mobile && ended(l) && !l.evaluated);
  },
  // ZMMediaLogStore/LogUploadHelper (URL prefix + "/api/...", so "//" is folded) and the tracker's batches
  'mobile api/lesson/pad/uploadChannelLog': ({p, files}) => {
    const f = files.logFiles;
    if (!f || !p.lessonUid) return no('缺少日志文件');
    const dir = `${UPLOADS}/logs/${p.lessonUid.replace(/[^\w.-]/g, '_')}`;
    fs.mkdirSync(dir, {recursive: true});
    const kept = fs.readdirSync(dir).length;  // numbered as well: two files sent within one millisecond keep both
    fs.writeFileSync(`${dir}/${Date.now()}-${kept}-${(f.filename || 'log').replace(/[^\w.-]/g, '_')}`, f.data);
    return ok(kept + 1, '上传成功');
  },
  'tracker *': ({p}) => {
    if (!Array.isArray(p._)) return new Raw('application/json', '{"code":400}', 400);
    state.tracker.push(...p._);
    fs.mkdirSync(UPLOADS, {recursive: true});  // and kept on disk, one JSON line per event, as the log uploads are
    fs.appendFileSync(`${UPLOADS}/tracker.jsonl`, p._.map((e) => JSON.stringify(e) + '\n').join(''));
    return {code: 0, count: state.tracker.length};
  },
};
// homework and practice (homework.js): list, homework web pages, answers, report, wrong-question books
const {setClassHomework, ...homeworkRoutes} = require('./homework')({state, seed, ok, no, relogin, at, Raw, UPLOADS});
Object.assign(routes, homeworkRoutes);
Object.assign(routes, require('./shop')({state, seed, ok, no, relogin, at, page, PHONE, hex, Raw, me}));
// web pages that the app's web page screens open (web.js): home-page H5 pages, invite pages, agreements
Object.assign(routes, require('./web')({state, seed, ok, Raw, text, routes}));
// study record (study.js): subjects, exam papers and their photos, learning-ability test, test-lesson reports
Object.assign(routes, require('./study')({state, seed, ok, no, relogin, at, Raw, text}));
// ---------------------------------------------------------------- ZML courseware (lib.zml): a lesson whose document is
// a web page (seed "zml": its pages' text). The app asks api/lesson/getContentForStu for the document's data URL and
// loads the page AppConstants.getBaseZml() + usage (class, replay, preview) on the classroom host of its environment.
const zmlData = (host, l) => `https://${String(host).replace(/^api/, 'classroom')}/zml?id=${l.slideHash}`;
Object.assign(routes, {
  'mobile api/lesson/getContentForStu': ({p, user, host}) => {  // BaseBean<ZmlBean>: the document of one of my lessons
    if (!user) return relogin();
    const l = Object.values(state.lessons).find((x) => x.zml && x.slideHash === String(p.id)
      && [x.student, x.teacher].includes(user.mobile));
    return l ? ok({content: zmlData(host, l)}) : no('课件不存在');
  },
  'classroom ': () => new Raw('text/html; charset=utf-8', file('pages/zml.html')),
  'classroom zml': ({p}) => {  // the document's data, which the page loads
    const l = Object.values(state.lessons).find((x) => x.zml && x.slideHash === String(p.id));
    return l ? ok({name: l.slideName, pages: l.zml}) : no('课件不存在');
  },
});
// ---------------------------------------------------------------- replay: past lessons, downloads, lesson report
// Rows are db.bean.LessonInfoBean; fileType 3 = events.json + audio.mp3, clientState "3" = replay ready.
const ALL_SUBJECTS = '全部科目', ALL_TIME = '全部时间';
const SUBJECT_COLOR = {数学: '#20B1EB', 语文: '#F59C09', 英语: '#22AC38', 物理: '#8E6FE8', 化学: '#EF4C4F'};
const ym = (t) => { const d = new Date(t); return [String(d.getFullYear()), String(d.getMonth() + 1)]; };
const replayRow = (l, host) => {
  const [year, month] = ym(l.start);
  return {id: Number(l.id), uid: l.uid, subject: l.subject, subjectText: l.subject, subjectColor: SUBJECT_COLOR[l.subject] || '#20B1EB',
    keyPoint: l.keyPoint, type: lessonType(l), lessonType: lessonType(l), courseId: l.id, courseName: l.keyPoint,
    clientState: l.clientState || '3', fileType: l.fileType || 3, startTime: l.start, endTime: l.end, duration: replay(l).duration,
    slideHash: l.slideHash, isRegularLesson: !!l.regular, hasLessonTeacherSummary: !!l.report, year, month, state: 0,
    teacher: {name: teacherOf(l).realName}, fileUrl: lessonFiles(l),
    courseDoc: l.zml ? [{type: 2, name: l.slideName, zmlDocContent: zmlData(host, l)}] : l.pages ? [{type: 1, name: l.slideName,
      pptDocContents: Array.from({length: l.pages}, (_, i) => `https://image.example/${l.slideHash}/slide-${i}.png`)}] : []};
};
Object.assign(routes, {
  // replay list and batch download (BatchDownloadRequestBean): type 1 = only lessonIdList (downloaded), 2 = all but it
  'mobile students-api/api/lesson/ended-list': ({p, user, host}) => {
    if (!user) return relogin();
    const all = myLessons(user).filter(ended).reverse(), ids = (p.lessonIdList || []).map(String), type = +p.type || 0;
    const kw = String(p.keyPoint || '').trim(), years = new Map();
    for (const l of all) { const [y, m] = ym(l.start); if (!years.has(y)) years.set(y, []); if (!years.get(y).includes(m)) years.get(y).push(m); }
    const subjects = [...new Set(all.map((l) => l.subject))];
    const list = all.filter((l) => (type !== 1 || ids.includes(l.id)) && (type !== 2 || !ids.includes(l.id))
      && (!p.subject || p.subject === ALL_SUBJECTS || l.subject === p.subject)
      && (!p.year || p.year === ALL_TIME || ym(l.start)[0] === String(p.year)) && (!p.month || ym(l.start)[1] === String(p.month))
      && (!kw || [l.keyPoint, l.subject, teacherOf(l).realName].some((t) => String(t || '').includes(kw))));
    const pg = page(list, p);
    return ok({pageNo: pg.pageNo, pageCount: pg.pageCount, total: list.length,
      subjects: subjects.length > 1 ? [ALL_SUBJECTS, ...subjects] : subjects,
      timeList: [{year: ALL_TIME, monthList: []}, ...[...years].map(([year, monthList]) => ({year, monthList}))],
      list: pg.items.map((l) => replayRow(l, host))});
  },
  // body: the lesson ids (a JSON array)
  'mobile students-api/api/lesson/getLessonStateByIds': ({p, user}) => {
    if (!user) return relogin();
    const ids = (p._ || []).map(String);
    return ok(myLessons(user).filter((l) => ids.includes(l.id))
      .map((l) => ({id: Number(l.id), lessonUid: l.uid, fileType: l.fileType || 3, clientState: ended(l) ? l.clientState || '3' : '0'})));
  },
  // the native lesson report (LessonReportBean, not wrapped in data of a BaseBean)
  'mobile api/lesson/summary-detail': ({p, user}) => {
    if (!user) return relogin();
    const l = myLessons(user).find((x) => x.id === String(p.lessonId));
    if (!l || !ended(l)) return no('课堂报告不存在');
    return l.report ? ok(l.report) : no('老师还没有写课堂总结');
  },
  // growth points for watching a replay or its courseware (webview.VipGrowthUtil)
  'mobile api/growth/growthAdd': ({p, user}) => {
    if (!user) return relogin();
    (user.growth = user.growth || []).push({type: p.type, lessonId: p.lessonId, time: Date.now()});
    return ok(null, '成长值已记录');
  },
});

// Routes are the same on every host of a group (release, uat, test).
const GROUPS = [['mobile', /^api(-uat|-test)?\.example$/], ['chat', /^chat(-uat|-test)?\.example$/],
  ['openclass', /^openclass(-uat|-test)?\.example$/], ['tracker', /^behavior-log\.example$/],
  ['classroom', /^classroom(-uat|-test)?\.example$/]];
const groupOf = (host) => (GROUPS.find(([, re]) => re.test(host)) || ['files'])[0];

function parseBody(type, buf) {
  if (!buf.length) return {fields: {}, files: {}};
  if (/json/.test(type)) { const v = JSON.parse(buf.toString()); return {fields: Array.isArray(v) ? {_: v} : v, files: {}}; }
  const b = /multipart\/form-data.*boundary="?([^";]+)/.exec(type);
  if (!b) return {fields: Object.fromEntries(new URLSearchParams(buf.toString())), files: {}};
  const fields = {}, files = {}, sep = Buffer.from('--' + b[1]);
  for (let i = buf.indexOf(sep), next; i >= 0 && (next = buf.indexOf(sep, i + sep.length)) >= 0; i = next) {
    const part = buf.subarray(i + sep.length + 2, next - 2), split = part.indexOf('\r\n\r\n');
    const head = part.subarray(0, split).toString(), body = part.subarray(split + 4);
    const name = (/name="([^"]*)"/.exec(head) || [])[1], fn = /filename="([^"]*)"/.exec(head);
    if (fn) files[name] = {filename: fn[1], data: body}; else fields[name] = body.toString();
  }
  return {fields, files};
}

async function handle(req, res, proto) {
  const chunks = [];
  for await (const c of req) chunks.push(c);
  const url = new URL('http://x' + req.url), host = (req.headers.host || '').replace(/:\d+$/, '').toLowerCase();
  const path = url.pathname.replace(/\/+/g, '/').replace(/^\//, ''), group = groupOf(host);
  let out;
  try {
    const {fields, files} = parseBody(req.headers['content-type'] || '', Buffer.concat(chunks));
    const p = {...Object.fromEntries(url.searchParams), ...fields};
    const route = routes[group + ' ' + path] || routes[group + ' ' + path.replace(/[^/]*$/, '*')] || routes[group + ' *'];  // 'a/b/*': any last part
    if (!route) out = group === 'files' && req.method === 'GET' ? staticFile(host, path) : notFound();
    else if (!signOk(p)) out = new Raw('application/json', JSON.stringify(no('签名错误')), 403);
    else out = route({p, files, host: req.headers.host, proto, ...who(req, p)});
  } catch (e) {
    console.error(e);
    out = new Raw('application/json', JSON.stringify({code: 500, message: String(e.message)}), 500);
  }
  if (!(out instanceof Raw)) out = new Raw('application/json; charset=utf-8', JSON.stringify(out));
  res.writeHead(out.status, {'Content-Type': out.type});
  res.end(out.body);
  console.log(`${req.method} ${proto}://${host}/${path} -> ${out.status}${out.type.startsWith('application/json') ? ' ' + String(out.body).slice(0, 120) : ''}`);
}

// ---------------------------------------------------------------- socket.io: live lesson (SocketIOManager, WhiteBoardEvents)
const servers = [http.createServer((q, r) => handle(q, r, 'http')),
  https.createServer({key: file('key.pem'), cert: file('cert.pem')}, (q, r) => handle(q, r, 'https'))];
const io = SocketIO({serveClient: false});
servers.forEach((s) => io.attach(s));
const person = (u) => ({id: u.userid, nickname: u.realName || u.mobile.slice(-4), avatar: u.headImage || ''});

io.use((s, next) => {
  const q = s.handshake.query;
  if (q.lessonUID) {  // SocketToos.Init: name, mobile, password (clear), lessonUID, lessonType, role, channel, ...
    const u = state.users[q.mobile], l = state.lessons[q.lessonUID];
    if (!u || u.password !== q.password) return next(new Error('用户名或密码错误'));
    if (!l || (l.student !== u.mobile && l.teacher !== u.mobile)) return next(new Error('课程不存在'));
    Object.assign(s, {user: u, lesson: l});
  } else {  // ChatSocketUtil: openid, token (the session's accessToken), roomid, commodityid, lessonid
    const ss = state.sessions[q.token], pc = seed.publicClasses.find((c) => c.chatRoomId === q.roomid);
    if (!ss || !pc) return next(new Error('聊天室验证失败'));
    Object.assign(s, {user: state.users[ss.mobile], publicClass: pc});
  }
  next();
});
io.on('connection', (s) => (s.lesson ? lessonSocket : chatSocket)(s));

function newRoom(l, channel) {
  const r = {channel: /tencent1/.test(channel) ? 'tencent1' : 'agora', roomId: String(100000 + Number(l.id)), members: {},
    ppts: [], currentLoad: 'draftboard', sliderCurrentPage: {draftboard: '1'}, pages: {}};
  if (l.slideHash) {  // the lesson's prepared courseware is open on its first page
    const row = [l.slideHash, 1, 0.71, l.slideName, l.slideHash, Array.from({length: l.pages}, (_, i) => String(i))];
    r.ppts.push(l.zml ? row.concat(['zml']) : row);  // row[6] "zml": a ZML document (SaveCoursewareData.checkZml)
    r.currentLoad = l.slideHash;
    r.sliderCurrentPage[l.slideHash] = '0';
  }
  return r;
}
const pageOf = (r) => r.currentLoad === 'draftboard' ? 'draftboard.1' : `${r.currentLoad}.${r.sliderCurrentPage[r.currentLoad] || '0'}`;
function whiteboard(r, f) {  // frame: [x, y, actionId, name, options, isEnd, text?]
  const o = Array.isArray(f[4]) ? f[4] : [];
  if (f[3] === '!load-ppt') r.ppts = r.ppts.filter((p) => p[0] !== o[0]).concat([o]);
  else if (f[3] === '!load-slides') r.currentLoad = String(o[0]);
  else if (f[3] === '!switch-slide') r.sliderCurrentPage[r.currentLoad] = String(o[0]);
  else if (f[3] === '!clear') r.pages[pageOf(r)] = [];
  else (r.pages[pageOf(r)] = r.pages[pageOf(r)] || []).push({data: f});
  if (r.begin && !r.end) r.record.push([Date.now(), f]);
}

function lessonSocket(s) {
  const l = s.lesson, u = s.user, q = s.handshake.query, key = l.uid, done = (a) => typeof a === 'function' ? a : () => {};
  const r = state.rooms[key] = state.rooms[key] || newRoom(l, q.channel);
  for (const o of Object.values(r.members)) {  // the same account signing in again pushes the older connection out
    if (o.mobile !== u.mobile) continue;
    io.to(o.socketId).emit('user kicked', {mobile: o.mobile});
    if (io.sockets.connected[o.socketId]) io.sockets.connected[o.socketId].disconnect(true);
  }
  const me = {name: u.realName || q.name || '', role: u.role, mobile: u.mobile, socketId: s.id, roleName: u.role === 'teacher' ? '老师' : '学生'};
  Object.values(r.members).forEach((o) => s.emit('user connect', {name: o.name, role: o.role, mobile: o.mobile, socketId: o.socketId, roleName: o.roleName}));
  r.members[s.id] = me;
  s.join(key);
  s.to(key).emit('user connect', {name: me.name, role: me.role, mobile: me.mobile, socketId: s.id, roleName: me.roleName});
  s.emit('audio channel', {name: r.channel, roomId: r.roomId});
  if (r.channel === 'tencent1') s.emit('tencent room create', {roomId: Number(r.roomId)});
  // the payload is the time since the lesson began, in ms (LessonTopFragment counts the rest down from it)
  if (r.begin && !r.end) s.emit('lesson start', String(Date.now() - r.begin));

  s.on('join', (name, ack) => {  // "signal <lessonUid>": the media room; ack(err, {users, clients})
    if (name !== 'signal ' + key) return done(ack)('房间不存在', {users: [], clients: {}});
    s.join(name);
    me.joined = name;
    const users = Object.values(r.members).filter((m) => m.joined === name);
    done(ack)(null, {users: users.map((m) => ({id: m.socketId, mobile: m.mobile, role: m.role})),
      clients: Object.fromEntries(users.map((m) => [m.socketId, {audio: true, video: true, screen: false}]))});
    s.to(name).emit('user join room', {mobile: me.mobile, role: me.role, id: s.id});
    s.emit('whiteboard current data', {currentLoad: r.currentLoad, ppts: r.ppts, sliderCurrentPage: r.sliderCurrentPage});
    s.emit('massive data end', 'whiteboard current data', () => {});
  });
  s.on('client graph ability', (tools, ack) => { me.tools = tools; s.to(key).emit('client graph ability', tools); done(ack)(); });
  s.on('send device', (device, ack) => { me.device = device; done(ack)(); });
  s.on('emit on self', (m, ack) => {  // {name, data}: sent back to this account's connections in the lesson
    for (const o of Object.values(r.members)) if (o.mobile === me.mobile && m && m.name) io.to(o.socketId).emit(m.name, m.data);
    done(ack)();
  });
  s.on('whiteboard data', (f, ack) => {
    if (Array.isArray(f)) { whiteboard(r, f); s.to(key).emit('whiteboard data', f); }
    done(ack)();
  });
  s.on('open ppt doc', (hash, ack) => done(ack)());
  s.on('whiteboard page', (page, pageId, ack) => {  // the page's frames, as [{data: frame}]
    const frames = r.pages[pageId] || [];
    done(ack)(frames);
    if (frames.length) s.emit('whiteboard page', frames);
  });
  s.on('tencent push stream', (m, ack) => { s.to(key).emit('tencent push stream', m); done(ack)(); });
  s.on('operation notify', (v) => { if (u.role === 'teacher') s.to(key).emit('operation notify', String(v)); });
  s.on('lesson start', () => {
    if (u.role !== 'teacher' || r.begin) return;
    r.begin = l.startedAt = Date.now();
    // the recording opens with the board as it stands: its documents, the one shown and its page
    const o = (name, opts) => [r.begin, [0, 0, -1, name, opts, true]], cur = r.ppts.find((p) => p[0] === r.currentLoad);
    r.record = [...r.ppts.map((p) => o('!load-ppt', p)), o('!load-slides', cur ? [cur[0], 1, cur[2], cur[4]] : ['draftboard', 1, 1]),
      o('!switch-slide', [+(r.sliderCurrentPage[r.currentLoad] || 0)])];
    io.to(key).emit('lesson start', '0');
  });
  s.on('lesson end', () => {
    if (u.role !== 'teacher' || !r.begin || r.end) return;
    r.end = l.endedAt = Date.now();
    let t = r.begin;
    l.events = r.record.map(([when, f]) => [when - t, (t = when, f)]);
    l.clientState = '1';  // not ready until the student's app uploads (api/lesson/uploaded)
    io.to(key).emit('lesson end', String(r.end));
  });
  s.on('disconnect', () => {
    delete r.members[s.id];
    s.to(key).emit('user disconnect', {name: me.name, role: me.role, mobile: me.mobile, socketId: s.id});
    if (me.joined) s.to(me.joined).emit('user leave room', {mobile: me.mobile, role: me.role, id: s.id});
  });
}

// ---------------------------------------------------------------- socket.io: public-class chat (ChatSocketUtil)
let chatSeq = 0;
const chatLine = (u, data, time, timeLine) => ({id: 'c' + ++chatSeq, data, createTime: time, timeLine, user: person(u)});
function chatSocket(s) {
  const c = s.publicClass, u = s.user, room = 'chat ' + c.chatRoomId;
  const log = state.chats[c.chatRoomId] = state.chats[c.chatRoomId] || c.chat.map((m) => chatLine(state.users[m.from], m.data, at(m.min)));
  s.join(room);
  s.emit('connected', {me: person(u), chatLog: {content: log.slice(-50).reverse()}});  // newest first: ChatFragment.setData turns it round
  s.to(room).emit('join', {user: person(u)});
  s.on('chat', (m) => {
    const t = m && String(m.message || '').trim();
    if (!t) return;
    const line = chatLine(u, t, Date.now(), m.timeLine);
    log.push(line);
    io.to(room).emit('chat', line);
  });
  s.on('disconnect', () => s.to(room).emit('leave', {user: person(u)}));
}

const ports = [+process.env.HTTP_PORT || 80, +process.env.HTTPS_PORT || 443];
servers.forEach((s, i) => s.listen(ports[i], '127.0.0.1', () => console.log(`stand-in server listening on 127.0.0.1:${ports[i]}`)));
