// Homework and practice routes of the stand-in server (app package com.zenvevio.course.am.afterwork), added to the
// route table by server.js. The homework list, answer sheets, reports and wrong-question books are worked out from
// the homework in state.homework (seeded from seed.json "homework"; a new student gets copies of the seeded to-do homework
// of their grade): a student's saved and submitted answers, the objective questions corrected on submit (choice and
// blank), the teacher's results for the others. Practice (subjects, knowledge points, practice mistakes) comes from
// seed.json "exercise". The homework web pages (pages/*.html) are served at
// api/template/homework/{answer,correct,wrongBook}/<id> and call the page routes below.
'use strict';
const fs = require('fs');

module.exports = ({state, seed, ok, no, relogin, at, Raw, UPLOADS}) => {
  const ex = seed.exercise;
  const TYPE = {choice: '选择题', blank: '填空题', text: '解答题'};
  const COLOR = {数学: '#4A90E2', 语文: '#F5A623', 英语: '#7ED321', 物理: '#9B59B6', 化学: '#E67E22'};
  const RIGHT = 1, WRONG = 2, PART = 3;  // correctResult, as ReportBean.SubjectDetail and DetailBean read it
  const objective = (q) => q.type !== 'text';
  const when = (w, key) => (w[key + 'Min'] === undefined ? undefined : at(w[key + 'Min']));
  const setUp = (w) => {  // seeded times are minutes from the server's start
    for (const k of ['created', 'expiry', 'opened', 'submitted', 'corrected']) if (w[k] === undefined) w[k] = when(w, k);
    w.answers = {...(w.answers || {})};
    w.results = {...(w.results || {})};
    w.removed = [];
    return w;
  };
  state.homework.forEach(setUp);
  const mine = (u) => state.homework.filter((w) => w.student === u.mobile);
  const find = (u, id) => u && state.homework.find((w) => w.id === id && w.student === u.mobile);
  const norm = (a) => String(a === undefined || a === null ? '' : a).replace(/\s+/g, '').toUpperCase();
  const answered = (w, q) => norm((w.answers[q.id] || {}).text) !== '' || ((w.answers[q.id] || {}).photos || []).length > 0;
  const resultOf = (w, q) => (w.results[q.id] || {}).result;
  const ym = (t) => { const d = new Date(t); return [String(d.getFullYear()), String(d.getMonth() + 1)]; };
  const rightCount = (w, qs) => qs.filter((q) => resultOf(w, q) === RIGHT).length;
  const scoreOf = (w) => w.questions.reduce((s, q) => s + ((w.results[q.id] || {}).score || 0), 0);
  const total = (w) => w.questions.reduce((s, q) => s + q.score, 0);
  const teacherName = (w) => (state.users[w.teacher] || {}).realName || '';
  const page = (name) => new Raw('text/html; charset=utf-8', fs.readFileSync(`${__dirname}/pages/${name}.html`));
  const pageFor = (name, user) => user ? page(name) : new Raw('text/html; charset=utf-8', '<title>401</title>', 401);
  const all = (v) => !v || v === '全部' || v === '全部时间';
  const pageOf = (list, p) => {
    const size = Math.max(1, +p.pageSize || 10), count = Math.max(1, Math.ceil(list.length / size));
    const n = Math.max(1, +p.pageNo || 1);
    return {pageNo: n, pageCount: count, rows: list.slice((n - 1) * size, n * size)};
  };

  // answerState of the answer-sheet grid (SheetChooseAdapter): 0 not answered, 1 answered, 2 right, 3 wrong, 4 part right
  function unit(w, q, i) {
    const r = resultOf(w, q);
    return {index: i, answerState: r === RIGHT ? 2 : r === WRONG ? 3 : r === PART ? 4 : answered(w, q) ? 1 : 0};
  }
  function sheet(w) {  // SheetResultBean
    const set = (pick) => {
      const qs = w.questions.filter(pick);
      const corrected = qs.every((q) => resultOf(w, q));
      return {set: w.questions.map((q, i) => [q, i]).filter(([q]) => pick(q)).map(([q, i]) => unit(w, q, i)),
        finishedCount: w.state > 1 && corrected ? rightCount(w, qs) : qs.filter((q) => answered(w, q)).length};
    };
    return {choiceSet: set(objective), otherSet: set((q) => !objective(q)), homeworkName: w.title, subjectName: w.subject, state: w.state};
  }
  function costText(ms) {
    const s = Math.max(0, Math.round((ms || 0) / 1000)), parts = [];
    if (s >= 86400) parts.push(Math.floor(s / 86400) + '天');
    if (s >= 3600) parts.push(Math.floor(s % 86400 / 3600) + '时');
    parts.push(Math.floor(s % 3600 / 60) + '分', s % 60 + '秒');
    return parts.join('');
  }
  function row(w) {  // HomeWorkBean.DataListBean
    const n = w.questions.length;
    return {homeworkId: w.id, name: w.title, subject: w.subject, subjColor: COLOR[w.subject] || '#999999', teaName: teacherName(w),
      teaUserId: +((state.users[w.teacher] || {}).userid || 0), teaTotalComment: w.comment || '', typeName: w.subject + '作业',
      questionAmount: n, answeredAmount: w.questions.filter((q) => answered(w, q)).length, costTime: (w.submitted || 0) - (w.opened || 0),
      correctTime: w.corrected || 0, expiryDate: w.expiry || 0, createdTime: w.created || 0, submitTime: w.submitted || 0,
      score: w.state === 3 ? Math.round(100 * rightCount(w, w.questions) / n) : 0, isCorrect: w.state === 3, typeVal: w.state,
      stateText: ['', '未完成', '待批改', '已批改'][w.state], stuViewFlag: true, isExpire: !!w.expiry && Date.now() > w.expiry};
  }
  function detail(w, q, i, withKey) {  // DetailBean, as the pages read it
    const a = w.answers[q.id] || {}, r = w.results[q.id] || {};
    return {subjectNo: i + 1, totalSubjectCount: w.questions.length, homeworkId: w.id, name: w.title, subjectId: i, questionId: q.id,
      subjectType: ['choice', 'blank', 'text'].indexOf(q.type) + 1, typeName: TYPE[q.type], content: q.content, options: q.options || [],
      score: q.score, stuAnswer: a.text || '', photos: a.photos || [], correctResult: r.result || 0,
      correctResultText: ['待批改', '正确', '错误', '部分正确'][r.result || 0], stuGetScore: r.score || 0,
      answer: withKey ? q.answer || '' : '', analyse: withKey ? q.analyse || '' : '', knowledge: q.knowledge};
  }
  function correctObjective(w) {
    for (const q of w.questions.filter(objective)) {
      const right = norm((w.answers[q.id] || {}).text) === norm(q.answer);
      w.results[q.id] = {result: right ? RIGHT : WRONG, score: right ? q.score : 0};
    }
  }
  // homework wrong questions: wrong or part-right questions of corrected homework, not removed
  function wrongs(u) {
    const out = [];
    for (const w of mine(u).filter((x) => x.state === 3)) {
      w.questions.forEach((q, i) => {
        const r = resultOf(w, q);
        if ((r === WRONG || r === PART) && !w.removed.includes(q.id)) out.push({w, q, i, time: w.corrected});
      });
    }
    return out.sort((a, b) => b.time - a.time);
  }
  function filterWrongs(list, p) {
    const types = String(p.quesTypeList || '').split(',').filter((t) => t);
    return list.filter(({w, q, time}) => (all(p.subject) || w.subject === p.subject) && (all(p.year) || ym(time)[0] === String(p.year))
      && (all(p.month) || ym(time)[1] === String(p.month)) && (!types.length || types.includes(TYPE[q.type]))
      && (!p.knowledgeId || q.knowledgeId === p.knowledgeId));
  }
  function months(list, toText) {  // distinct year/month of the items, newest first
    const seen = new Map();
    for (const x of list) { const [y, m] = ym(x.time); seen.set(y + '-' + m, toText(y, m, x)); }
    return [...seen.values()];
  }
  function subjects(list, subjectOf) {
    const count = new Map();
    for (const x of list) count.set(subjectOf(x), (count.get(subjectOf(x)) || 0) + 1);
    return [...count].map(([subject, n]) => ({subject, subjectText: `${subject}(${n})`, count: n}));
  }
  function knowledgeRows(list, p, of) {  // first row: the whole subject; then one row per knowledge point
    const by = new Map();
    for (const x of list) { const k = of(x); by.set(k.knowledgeId, {...k, type: '1', count: ((by.get(k.knowledgeId) || {}).count || 0) + 1}); }
    const pg = pageOf([{knowledge: '全部错题', knowledgeId: '', type: '0', count: list.length}, ...by.values()], p);
    return {pageNo: pg.pageNo, pageCount: pg.pageCount, knowlegeList: pg.rows};
  }
  const phaseOf = (grade) => /年级/.test(grade || '') ? '小学' : /^初/.test(grade || '') ? '初中' : '高中';
  const practiceWrongs = (u) => ex.wrongs.filter((x) => x.student === u.mobile).map((x) => ({...x, time: at(x.min)}));
  const filterPractice = (list, p) => list.filter((x) => (all(p.subject) || x.subject === p.subject)
    && (all(p.year) || ym(x.time)[0] === String(p.year)) && (all(p.month) || ym(x.time)[1] === String(p.month)) && (all(p.phase) || x.phase === p.phase));

  return {
    // a new student (server.js, registration) is set the class's current homework: a copy of each seeded to-do
    // homework of a student of the same grade, with its teacher, questions and dates
    setClassHomework: (u) => seed.homework.filter((t) => t.state === 1 && seed.students.some((s) => s.mobile === t.student && s.grade === u.grade))
      .forEach((t) => state.homework.push(setUp({id: 'H' + state.nextId++, student: u.mobile, teacher: t.teacher, subject: t.subject,
        title: t.title, state: 1, createdMin: t.createdMin, expiryMin: t.expiryMin, questions: t.questions}))),
    // H1: my homework, filtered by subject, state (typeVal 0 = all) and month of setting
    'mobile api/homework/list': ({p, user}) => {
      if (!user) return relogin();
      const list = mine(user).sort((a, b) => b.created - a.created);
      const rows = list.filter((w) => (all(p.subject) || w.subject === p.subject) && (!+p.typeVal || w.state === +p.typeVal)
        && (all(p.year) || ym(w.created)[0] === String(p.year)) && (all(p.month) || ym(w.created)[1] === String(p.month)));
      const years = new Map();
      for (const w of list) { const [y, m] = ym(w.created); years.set(y, [...new Set([...(years.get(y) || []), m])]); }
      const pg = pageOf(rows, p);
      return ok({pageNo: pg.pageNo, pageCount: pg.pageCount, subjectList: [...new Set(list.map((w) => w.subject))],
        timeList: [...years].map(([year, monthList]) => ({year, monthList})), dataList: pg.rows.map(row)});
    },
    // the homework pages (answer, correct, wrong-question book)
    'mobile api/template/homework/answer/*': ({user}) => pageFor('answer', user),
    'mobile api/template/homework/correct/*': ({user}) => pageFor('correct', user),
    'mobile api/template/homework/wrongBook/*': ({user}) => pageFor('wrongBook', user),
    // H2, answer page: the questions with the saved answers (no keys); opening starts the clock
    'mobile api/homework/answerDetail': ({p, user}) => {
      const w = find(user, p.homeworkId);
      if (!user) return relogin();
      if (!w) return no('作业不存在');
      if (w.state === 1 && !w.opened) w.opened = Date.now();
      return ok({homeworkId: w.id, homeworkName: w.title, homeworkSubject: w.subject, state: w.state, isExpire: row(w).isExpire,
        questions: w.questions.map((q, i) => detail(w, q, i, false))});
    },
    // H2: save (submit=0) or submit (submit=1) the answers: {"<questionId>": {"text": "...", "photos": [url]}}
    'mobile api/homework/saveAnswer': ({p, user}) => {
      const w = find(user, p.homeworkId);
      if (!user) return relogin();
      if (!w) return no('作业不存在');
      if (w.state !== 1) return no('作业已提交，不能修改');
      let answers;
      try { answers = typeof p.answers === 'string' ? JSON.parse(p.answers || '{}') : p.answers || {}; } catch (e) { return no('答案格式错误'); }
      for (const q of w.questions) {
        const a = answers[q.id];
        if (a) w.answers[q.id] = {text: String(a.text || '').slice(0, 2000), photos: (a.photos || []).map(String).slice(0, 9)};
      }
      if (String(p.submit) !== '1') return ok({state: w.state}, '已保存');
      if (row(w).isExpire) return no('作业已过截止时间，不能提交');
      w.submitted = Date.now();
      correctObjective(w);
      if (w.questions.every(objective)) { w.state = 3; w.corrected = w.submitted; } else w.state = 2;
      return ok({state: w.state}, w.state === 3 ? '提交成功，已自动批改' : '提交成功，等待老师批改');
    },
    'mobile api/homework/uploadPhoto': ({files, user, proto, host}) => {
      if (!user) return relogin();
      const f = files.file;
      if (!f || !f.data.length) return no('请选择图片');
      const name = `${Date.now()}-${Math.random().toString(36).slice(2, 8)}.img`;
      fs.mkdirSync(`${UPLOADS}/homework`, {recursive: true});
      fs.writeFileSync(`${UPLOADS}/homework/${name}`, f.data);
      return ok({url: `${proto}://${host}/api/homework/photo?name=${name}`});
    },
    'mobile api/homework/photo': ({p}) => {
      const file = `${UPLOADS}/homework/${String(p.name || '').replace(/[^\w.-]/g, '')}`;
      return fs.existsSync(file) ? new Raw('image/jpeg', fs.readFileSync(file)) : new Raw('text/plain', 'not found', 404);
    },
    // H3: the answer sheet of a submitted homework
    'mobile api/homework/homeworkDetail': ({p, user}) => {
      const w = find(user, p.homeworkId);
      return !user ? relogin() : !w ? no('作业不存在') : ok(sheet(w));
    },
    // H3/H4, correct page: every question with the answer, the key and the result
    'mobile api/homework/getHomeworkReportDetail': ({p, user}) => {
      const w = find(user, p.homeworkId);
      if (!user) return relogin();
      if (!w) return no('作业不存在');
      if (w.state === 1) return no('作业尚未提交');
      return ok(w.questions.map((q, i) => detail(w, q, i, true)));
    },
    // H4: the report of a corrected homework
    'mobile api/homework/getHomeworkReport': ({p, user}) => {
      const w = find(user, p.homeworkId);
      if (!user) return relogin();
      if (!w) return no('作业不存在');
      if (w.state !== 3) return no('作业尚未批改');
      const count = (r) => w.questions.filter((q) => resultOf(w, q) === r).length;
      return ok({homeworkName: w.title, subjectName: w.subject, totalNum: w.questions.length, totalScore: total(w), stuGetScore: scoreOf(w),
        rightNum: String(count(RIGHT)), wrongNum: String(count(WRONG)), partRightNum: count(PART), comment: w.comment || '',
        costTime: costText(w.submitted - w.opened), knowledges: [...new Set(w.questions.map((q) => q.knowledge))],
        // ReportBean.SubjectDetail's questionId is a number: the question's number in the homework
        subjectListDetail: w.questions.map((q, i) => ({correctResult: resultOf(w, q) || 0, questionId: i + 1})), sheetInfo: sheet(w)});
    },
    // H5: the practice tab and a subject's knowledge points
    'mobile api/homework/exerciseIndex': ({user}) => {
      const todo = user ? mine(user).filter((w) => w.state === 1).length : 0;
      const done = (phase) => user ? ex.records.filter((r) => r.student === user.mobile && ex.knowledge.some((k) => k.id === r.knowledge && k.phase === phase))
        .reduce((s, r) => s + r.done, 0) : 0;
      return ok({homeWorkTitle: '我的作业', homePic: ex.homePic, doExercisePic: ex.homePic, phase: phaseOf(user && user.grade),
        homeWorkStatus: !user ? '登录后查看作业' : todo ? `你有${todo}份作业待完成` : '暂无待完成作业', wrongSubject: '',
        phaseInfo: ex.phases.map((ph) => ({phase: ph.phase, hasDoneNumStr: `已做${done(ph.phase)}题`, subjects: ph.subjects}))});
    },
    'mobile api/doExercise/subjectIndex': ({p, user}) => {
      if (!user) return relogin();
      const points = ex.knowledge.filter((k) => k.phase === p.phase && k.subject === p.subjectName);
      const recs = ex.records.filter((r) => r.student === user.mobile && points.some((k) => k.id === r.knowledge));
      const done = recs.reduce((s, r) => s + r.done, 0), right = recs.reduce((s, r) => s + r.right, 0);
      const pg = pageOf(points, p);
      return ok({pageNo: pg.pageNo, pageCount: pg.pageCount, hasDoneNum: done, accuracyStr: done ? Math.round(100 * right / done) + '%' : '',
        knowledgeList: pg.rows.map((k) => ({id: k.id, name: k.name, type: k.type, knowledgeIds: k.knowledgeIds,
          difficultyName: (recs.find((r) => r.knowledge === k.id) || {}).difficultyName || ''}))});
    },
    // H6: homework wrong-question book
    'mobile api/homework/wrongIndex': ({p, user}) => {
      if (!user) return relogin();
      const list = wrongs(user), shown = filterWrongs(list, p);
      return ok({allSubjectWrongCount: shown.length, subjects: subjects(shown, (x) => x.w.subject),
        timeList: months(list, (year, month) => ({year, month, timeText: `${year}年${month}月`})),
        quesTypeList: [...new Set(list.map((x) => TYPE[x.q.type]))]});
    },
    'mobile api/homework/findKnowledgeList': ({p, user}) => !user ? relogin()
      : ok(knowledgeRows(filterWrongs(wrongs(user), p), p, (x) => ({knowledge: x.q.knowledge, knowledgeId: x.q.knowledgeId}))),
    'mobile api/homework/getWrongList': ({p, user}) => !user ? relogin()
      : ok(filterWrongs(wrongs(user), p).map(({w, q, i}) => detail(w, q, i, true))),
    'mobile api/homework/getNumByKnowledgeId': ({p, user}) => !user ? relogin() : ok(filterWrongs(wrongs(user), p).length),
    'mobile api/homework/wrongRemove': ({p, user}) => {
      const w = find(user, p.homeworkId);
      if (!user) return relogin();
      if (!w || !wrongs(user).some((x) => x.w === w && x.q.id === p.questionId)) return no('错题不存在');
      w.removed.push(p.questionId);
      return ok(null, '已移出错题本');
    },
    // H6: practice wrong-question book (time filter "全部" = all)
    'mobile api/doExercise/wrongIndex': ({p, user}) => {
      if (!user) return relogin();
      const list = practiceWrongs(user), shown = filterPractice(list, p);
      return ok({allSubjectWrongCount: shown.length, subjects: subjects(shown, (x) => x.subject),
        timePhaseMapList: months(list, (year, month) => ({year, month, text: `${year}年${month}月`,
          phaseNameList: [...new Set(list.filter((x) => ym(x.time).join('-') === year + '-' + month).map((x) => x.phase))]})),
        phaseStrList: [...new Set(list.map((x) => x.phase))]});
    },
    'mobile api/doExercise/findKnowledgeList': ({p, user}) => !user ? relogin()
      : ok(knowledgeRows(filterPractice(practiceWrongs(user), p), p, (x) => ({knowledge: x.knowledge, knowledgeId: x.knowledgeId}))),
  };
};
